/*
 * Runs one shared access-token refresh at a time and reports request-queue availability while it
 * runs. refreshToken gives concurrent callers the same cached Completable. When that Completable
 * is subscribed, availability turns false and the current authenticator extends the auth. On
 * completion, error or disposal the cache is cleared and availability returns to true. Observers
 * of observeAvailability receive only events that differ from the previous one.
 */
package com.solvovia.sdk.auth.domain

import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator
import com.solvovia.sdk.common.error.ConnectionException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Provider

/**
 * Class for handle an expired access token
 *
 * @param authenticatorProvider provider of the authenticator
 */
class TokenRefresher(
    private val authenticatorProvider: Provider<AuthenticatorProvider>
) {

    // publishes a false event while the token refresh is in progress
    private val handlerAvailabilityPublisher =
        BehaviorSubject.createDefault(RequestQueueAvailabilityEvent.withAvailability(true))

    /**
     * Volatile so the unlocked read in refreshToken sees the latest cached refresh, while the lock
     * rechecks it so only one Completable is created per refresh.
     */
    @Volatile
    private var refreshTokenCompletable: Completable? = null

    fun observeAvailability(): Observable<RequestQueueAvailabilityEvent> =
        handlerAvailabilityPublisher.distinctUntilChanged()

    // concurrent callers share a single refresh in progress
    fun refreshToken(): Completable {
        // Deferred so the cache is checked at subscription time rather than when refreshToken is
        // called.
        return Completable.defer {
            val localRef = refreshTokenCompletable
            localRef ?: synchronized(this) {
                refreshTokenCompletable ?: createRefreshTokenCompletable().also {
                    refreshTokenCompletable = it
                }
            }
        }
    }

    /**
     * The share step makes concurrent subscribers join one upstream run, so extendAuth is called
     * once per refresh rather than once per subscriber.
     */
    private fun createRefreshTokenCompletable(): Completable =
        Completable.defer {
            handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withAvailability(false))

            val authenticator: SoulAuthenticator = try {
                authenticatorProvider.get().currentAuthenticator
            } catch (ex: Exception) {
                handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withError(ex))
                throw ex
            }

            // On failure, observers see an error event followed by an unavailable event. A
            // ConnectionException propagates unchanged, while any other error first triggers a
            // logout whose own failure is ignored, and then the original error is emitted.
            authenticator.extendAuth()
                .onErrorResumeNext { ex: Throwable ->
                    handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withError(ex))
                    handlerAvailabilityPublisher.onNext(
                        RequestQueueAvailabilityEvent.withAvailability(
                            false
                        )
                    )

                    if (ex is ConnectionException) {
                        Completable.error(ex)
                    } else {
                        authenticator.logout()
                            .onErrorComplete()
                            .andThen(Completable.error(ex))
                    }
                }
        }.doFinally {
            // Clearing the cache lets the next refreshToken call start a new refresh instead of
            // reusing a finished one.
            refreshTokenCompletable = null
            handlerAvailabilityPublisher.onNext(RequestQueueAvailabilityEvent.withAvailability(true))
        }
            .toObservable<Unit>()
            .share()
            .ignoreElements()
}
