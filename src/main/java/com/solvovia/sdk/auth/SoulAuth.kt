package com.solvovia.sdk.auth

import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.auth.domain.model.AuthResult
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Every Rx entry point defers the authenticator lookup to subscription time. Each subscription
 * therefore picks its authenticator then, and a lookup failure arrives as onError rather than
 * being thrown by the call. deleteAccount is the exception: it resolves the current authenticator
 * when invoked, and any failure is thrown from the suspend call.
 */
public class SoulAuth internal constructor(
    private val authenticatorProvider: AuthenticatorProvider,
    private val authStateProvider: AuthStateProvider
) {

    /**
     * Process one step authorization.
     *
     * @param params Authentication parameters.
     */
    public fun authorize(params: OneStepAuthParams): Single<AuthResult> =
        Single.defer { authenticatorProvider.getAuthenticator(params).authorize(params) }

    /**
     * Process the first step of two-steps authentication.
     *
     * @param params Authentication parameters.
     */
    public fun requestAuth(params: RequestAuthParams): Completable =
        Completable.defer { authenticatorProvider.getAuthenticator(params).requestAuth(params) }

    /**
     * Process the second step of two-steps authentication.
     *
     * @param params Authentication parameters.
     */
    public fun verifyAuth(params: VerifyAuthParams): Single<AuthResult> =
        Single.defer { authenticatorProvider.getAuthenticator(params).verifyAuth(params) }

    /**
     * Sign out current user.
     */
    public fun logout(): Completable =
        Completable.defer { authenticatorProvider.currentAuthenticator.logout() }

    /**
     * Delete current user account.
     */
    public suspend fun deleteAccount(): Unit = authenticatorProvider.currentAuthenticator.deleteAccount()

    /**
     * Observe the authentication state changes.
     *
     * @return Observable with AuthState object
     */
    public fun observeAuthState(): Observable<AuthState> = authStateProvider.observeAuthState()
}
