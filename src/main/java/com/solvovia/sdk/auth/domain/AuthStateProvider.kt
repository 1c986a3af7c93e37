/*
 * Derives an authentication state from stored credentials and replays the latest one to observers
 * through a behavior subject. Nothing is computed until the first observation or a
 * refreshAuthState call, and later storage changes reach observers only after another refresh.
 */
package com.solvovia.sdk.auth.domain

import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.VerificationState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AuthStateProvider(
    private val authStorage: AuthDataStorage
) {
    private val authStatePublisher = BehaviorSubject.create<AuthState>()

    fun observeAuthState(): Observable<AuthState> {
        val authState = authStatePublisher.distinctUntilChanged()
        // A refresh runs before subscribing only when nothing has been published yet, so the
        // subject holds a value by the time the subscriber attaches.
        return if (authStatePublisher.hasValue()) {
            authState
        } else {
            Completable.fromAction(::refreshAuthState).andThen(authState)
        }
    }

    val authState: AuthState
        get() = observeAuthState().blockingFirst()

    fun refreshAuthState() {
        val type = authStorage.type
        val login = authStorage.login
        // A login is required except for FACEBOOK; e.g. PHONE with a null login gives
        // NOT_AUTHENTICATED, while FACEBOOK with a null login and a stored code gives VERIFIED.
        val authState = if (
            type != null &&
            (login != null || type == CredentialsType.FACEBOOK)
        ) {
            if (authStorage.code != null) {
                AuthState(type, VerificationState.VERIFIED)
            } else {
                AuthState(type, VerificationState.REQUESTED)
            }
        } else {
            AuthState(null, VerificationState.NOT_AUTHENTICATED)
        }
        authStatePublisher.onNext(authState)
    }
}
