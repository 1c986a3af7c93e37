/*
 * Declares user data operations, including those UserPatcher delegates to. They cover public
 * writable storage, user lookups, current-user refresh, observation and patching, recommendations,
 * named filters, and demo and notification settings. Most calls return Rx Single, Observable or
 * Completable, while a few are suspend functions.
 */
package com.solvovia.sdk.users.domain

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.common.domain.model.FilterOffsetParams
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.LocationBundle
import com.solvovia.sdk.users.domain.model.RecommendationsFilterPatchParams
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.UserParams
import com.solvovia.sdk.users.domain.model.UserPatchParams
import com.solvovia.sdk.users.domain.model.UsersSetFilterPatchParams
import com.solvovia.sdk.users.domain.model.filter.FilterResult
import com.solvovia.sdk.users.domain.model.filter.FilterUsersCountResult
import com.solvovia.sdk.users.domain.model.filter.RecommendationsFilter
import com.solvovia.sdk.users.domain.model.filter.UsersSetFilter

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UsersRepository {

    suspend fun getUserParams(): UserParams

    /**
     * The public writable methods address entries by name and key and each return a JsonObject;
     * writes can ask for encryption.
     */
    fun getPublicWritable(userId: String): Single<JsonObject>

    fun writeToPublicWritable(
        name: String,
        key: String,
        json: JsonElement,
        encrypt: Boolean
    ): Single<JsonObject>

    fun deleteFromPublicWritable(name: String, key: String): Single<JsonObject>

    fun getUser(userId: String): Single<User>

    /**
     * params defaults to null, so callers may filter by name alone.
     */
    fun filterUsers(filterName: String, params: FilterOffsetParams? = null): Single<FilterResult>

    @Throws(CredentialsNotFoundException::class)
    fun refreshCurrentUser(): Completable

    fun observeCurrentUser(): Observable<CurrentUser>

    @Throws(CredentialsNotFoundException::class)
    fun patchCurrentUser(params: UserPatchParams): Completable

    /**
     * Unlike patchCurrentUser, this takes a whole CurrentUser, and UserPatcher documents it as
     * patching only the cached copy.
     */
    fun patchCurrentUserInCache(user: CurrentUser): Completable

    suspend fun calculateUserCategory()

    @Throws(CredentialsNotFoundException::class)
    fun getGeoIPLocation(): Single<LocationBundle>

    fun getRecommendationsRoulette(): Single<List<User>>

    /**
     * excludeIds arrives as a single String rather than a list, and loadSize may be null.
     */
    fun getRecommendationsList(
        excludeIds: String,
        requestId: String,
        loadSize: Int?
    ): Single<List<User>>

    fun getRecommendationsFilter(): Single<RecommendationsFilter>

    fun patchRecommendationsFilter(
        request: RecommendationsFilterPatchParams
    ): Single<RecommendationsFilter>

    fun getFilter(filterName: String): Single<UsersSetFilter>

    fun getFilterCount(filterName: String): Single<FilterUsersCountResult>

    /**
     * filterUsers, getFilter, getFilterCount and patchFilter all address a filter by its name.
     */
    fun patchFilter(
        filterName: String,
        params: UsersSetFilterPatchParams
    ): Single<UsersSetFilter>

    suspend fun markUserNotEligibleForDemo(notEligible: Boolean)

    suspend fun requestDemoAccess()

    suspend fun patchSimLocationInfo(simCodes: List<String>, locationCodes: List<String>)

    suspend fun patchEmailNotificationsParam(enabled: Boolean)
}
