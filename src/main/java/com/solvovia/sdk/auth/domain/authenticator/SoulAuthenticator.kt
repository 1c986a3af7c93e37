/*
 * Declares the public authentication contract: a one-step authorize, a request-then-verify pair,
 * extending, logging out and a suspending deleteAccount, with RxJava types carrying results.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.auth.domain.model.AuthResult
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import io.reactivex.Completable
import io.reactivex.Single

interface SoulAuthenticator {
    fun authorize(params: OneStepAuthParams): Single<AuthResult>
    fun requestAuth(params: RequestAuthParams): Completable
    fun verifyAuth(params: VerifyAuthParams): Single<AuthResult>
    fun extendAuth(): Completable
    fun logout(): Completable
    suspend fun deleteAccount()
}
