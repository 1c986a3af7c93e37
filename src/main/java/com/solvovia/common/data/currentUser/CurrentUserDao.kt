/*
 * Maps SDK CurrentUser values to CurrentUser2 through UserModelMapper and keeps one in-memory
 * UserParams in front of CurrentUserRemoteSource. getUserParams fills that cache on first use.
 * deleteAccount and logout clear it before calling the remote. The gender, sexuality and SIM
 * updates patch the cached copy only after the remote call returns, so a failed call leaves the
 * cache untouched. Patching a null cache keeps it null until the next fetch.
 */
package com.solvovia.common.data.currentUser

import app.user.CurrentUser2
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.UserParams
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import users.mapping.UserModelMapper

class CurrentUserDao(
    private val currentUserMapper: UserModelMapper,
    private val remoteSource: CurrentUserRemoteSource
) {

    // Cached until logout, account deletion or the next successful fetch
    private var userParams: UserParams? = null

    suspend fun deleteAccount() {
        // The cache is cleared before the remote call, so even if deletion throws, the next
        // getUserParams fetches again.
        userParams = null
        remoteSource.deleteAccount2()
    }

    fun getCurrentUser(): Single<CurrentUser2> {
        return remoteSource
            .getCurrentUser3()
            .map { currentUserMapper.toUserModel(it) }
    }

    suspend fun getUserParams(): UserParams {
        // A failed fetch throws and leaves the cache null, so the next call retries.
        return userParams ?: remoteSource.getUserParams2().also { userParams = it }
    }

    fun logout(): Completable {
        // The cache is cleared when the Completable is built, even if no one ever subscribes to
        // it.
        userParams = null
        return remoteSource.logout2()
    }

    fun observeAuthorized(): Observable<Boolean> {
        return remoteSource
            .observeAuthState2()
            .map { it.verificationState == VerificationState.VERIFIED && it.credentialsType != null }
            .onErrorReturnItem(false)
    }

    fun observeCurrentUser(): Flowable<CurrentUser2> {
        return remoteSource
            .observeCurrentUser3()
            .map { currentUserMapper.toUserModel(it) }
    }

    suspend fun setGenderSexualityCombo(gender: Gender, sexuality: Sexuality) {
        // await subscribes and suspends until completion. An error throws here and skips the cache
        // update.
        remoteSource.setGenderCombo2(gender, sexuality).await()
        userParams = userParams?.copy(hasUserSetSexuality = true)
    }

    suspend fun setSexuality(sexuality: Sexuality) {
        // The user is fetched fresh to reuse their gender. With a null gender nothing is sent and
        // the call returns without error.
        getCurrentUser().await().gender?.let {
            remoteSource.setGenderCombo2(it, sexuality).await()
            userParams = userParams?.copy(hasUserSetSexuality = true)
        }
    }

    suspend fun updateSimLocationInfo(simCountries: List<String>, simOperators: List<String>) {
        remoteSource.updateSimLocationInfo2(simCountries, simOperators)
        // SIM countries go to simCountryCodes and operators go to simNetworkCountryCodes.
        userParams = userParams?.copy(simCountryCodes = simCountries, simNetworkCountryCodes = simOperators)
    }

    fun getRawCurrentUser(): Single<CurrentUser> {
        return remoteSource.getCurrentUser3()
    }

    /**
     * After a publish: the params are marked as published rather than dropped, so getUserParams
     * still returns this copy. With nothing cached this does nothing.
     */
    fun invalidateUserParams() {
        userParams = userParams?.copy(hasBeenPublished = true)
    }

    fun patchCurrentUserInCache(user: CurrentUser): Completable {
        return remoteSource.patchCurrentUserInCache2(user)
    }

    suspend fun setLocation(location: Location?) {
        // userParams is left as it is.
        remoteSource.setLocation2(location)
    }
}
