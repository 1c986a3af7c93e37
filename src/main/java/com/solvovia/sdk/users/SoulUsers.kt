/*
 * Serves as the users entry point. It holds the recommendations, feed, gift, announcement and
 * users-set facades as public properties, together with a UserPatcher, and forwards its own user,
 * location and public-writable calls to UsersRepository. Rx methods defer the repository call
 * until subscription, while calculateUserCategory and getUserParams are suspend functions that
 * call it directly. getCurrentUser is built on observeCurrentUser rather than on a separate
 * repository call.
 */
package com.solvovia.sdk.users

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.UserPatcher
import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.LocationBundle
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.UserParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SoulUsers(
    val userPatcher: UserPatcher,
    val recommendations: SoulRecommendations,
    val feed: SoulFeed,
    val gift: SoulGift,
    val announcement: SoulAnnouncement,
    val usersSets: SoulUsersSets,
    private val usersRepository: UsersRepository
) {
    /**
     * Takes the first CurrentUser the observed stream emits and then disposes the stream. If the
     * stream completes without emitting, the Single fails with NoSuchElementException, and stream
     * errors pass through.
     */
    fun getCurrentUser(): Single<CurrentUser> =
        observeCurrentUser().firstOrError()

    suspend fun calculateUserCategory() {
        usersRepository.calculateUserCategory()
    }

    fun deleteFromPublicWritable(userId: String, parameterName: String): Single<JsonObject> =
        Single.defer { usersRepository.deleteFromPublicWritable(userId, parameterName) }

    fun getGeoIPLocation(): Single<LocationBundle> =
        Single.defer { usersRepository.getGeoIPLocation() }

    fun getPublicWritable(userId: String): Single<JsonObject> =
        Single.defer { usersRepository.getPublicWritable(userId) }

    fun getUser(userId: String): Single<User> =
        Single.defer { usersRepository.getUser(userId) }

    suspend fun getUserParams(): UserParams =
        usersRepository.getUserParams()

    fun observeCurrentUser(): Observable<CurrentUser> =
        Observable.defer { usersRepository.observeCurrentUser() }

    fun refreshCurrentUser(): Completable =
        Completable.defer { usersRepository.refreshCurrentUser() }

    fun writeToPublicWritable(
        userId: String,
        parameterName: String,
        parameter: JsonElement,
        overwrite: Boolean = false
    ): Single<JsonObject> =
        Single.defer {
            usersRepository.writeToPublicWritable(userId, parameterName, parameter, overwrite)
        }
}
