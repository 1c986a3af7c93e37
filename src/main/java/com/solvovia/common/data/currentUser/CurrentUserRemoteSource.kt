/*
 * Thin adapter over SoulSdk's auth and users APIs, used by CurrentUserDao, with each method
 * forwarding to a single SDK call. The suspend members call suspend SDK functions directly, except
 * setLocation2, which awaits an Rx result. The other members hand back the SDK's Rx types for the
 * caller to subscribe to.
 */
package com.solvovia.common.data.currentUser

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.UserParams
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

class CurrentUserRemoteSource(private val sdk: SoulSdk) {

    suspend fun deleteAccount2() = sdk.auth.deleteAccount()

    fun getCurrentUser3(): Single<CurrentUser> = sdk.users.getCurrentUser()

    suspend fun getUserParams2(): UserParams = sdk.users.getUserParams()

    fun logout2(): Completable = sdk.auth.logout()

    fun observeAuthState2(): Observable<AuthState> = sdk.auth.observeAuthState()

    /**
     * LATEST keeps only the newest user when a subscriber falls behind and drops the ones in
     * between.
     */
    fun observeCurrentUser3(): Flowable<CurrentUser> =
        sdk.users.observeCurrentUser().toFlowable(BackpressureStrategy.LATEST)

    fun setGenderCombo2(gender: Gender, sexuality: Sexuality): Completable =
        sdk.users.userPatcher.setGenderCombo(gender, sexuality)

    suspend fun updateSimLocationInfo2(simCountries: List<String>, simOperators: List<String>) =
        sdk.users.userPatcher.updateSimLocationInfo(simCountries, simOperators)

    fun patchCurrentUserInCache2(user: CurrentUser): Completable =
        sdk.users.userPatcher.patchCurrentUserInCache(user)

    /**
     * Suspends until the SDK's result finishes and throws its error. A null location is passed
     * through unchanged.
     */
    suspend fun setLocation2(location: Location?) =
        sdk.users.userPatcher.setLocation(location).await()
}
