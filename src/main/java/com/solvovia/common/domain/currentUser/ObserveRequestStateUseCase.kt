/*
 * Derives an access state from the current user's limited-access value and from whether the
 * announcement is published, and exposes it to Rx subscribers. observeState caches one replaying,
 * ref-counted Flowable. Both clearStateCache and upstream cancellation forget that cache, so the
 * next call builds a new stream.
 */
package com.solvovia.common.domain.currentUser

import app.access.AccessState
import access.isActive
import app.user.LimitedAccess
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asFlowable

class ObserveRequestStateUseCase(
    private val currentUserService: CurrentUserService,
) {
    private var requestStateFlowable: Flowable<AccessState>? = null

    fun observeIsActive(): Flowable<Boolean> {
        // distinctUntilChanged drops repeated booleans, so a change between two states with the
        // same isActive value emits nothing.
        return observeState()
            .map { it.isActive }
            .distinctUntilChanged()
    }

    // Shared between subscribers; the cached instance is dropped once it is cancelled.
    fun observeState(): Flowable<AccessState> {
        // doOnCancel sits before replay(1).refCount(), so it fires when the last subscriber leaves
        // and refCount cancels the upstream.
        return requestStateFlowable ?: buildRequestStateObservable()
            .doOnCancel { onStateDisposed() }
            .replay(1)
            .refCount()
            .also { requestStateFlowable = it }
    }

    /**
     * Only the cached reference is forgotten: existing subscribers keep their stream, and the next
     * observeState call builds a fresh one.
     */
    fun clearStateCache() =
        Completable.fromAction { resetStateCache() }

    private fun resetStateCache() {
        requestStateFlowable = null
    }

    private fun onStateDisposed() {
        resetStateCache()
    }

    private fun buildRequestStateObservable(): Flowable<AccessState> {
        val limitedAccessFlow = currentUserService.observeCurrentUser()
            .asFlow()
            .map { it.limitedAccess }

        // A null announcement counts as unpublished.
        val accessFlow = currentUserService.observeAnnouncement()
            .map { it?.isPublished == true }

        // combine emits only after both flows have produced a value, then again on each change of
        // either.
        return combine(limitedAccessFlow, accessFlow) { limitedAccess, isPublished ->

            when {
                // Example: a published announcement gives Active with whatever limitedAccess is.
                // An unpublished one with Restricted still gives Active(Restricted). Any other
                // pair gives Inactive.
                isPublished || limitedAccess == LimitedAccess.Restricted -> {
                    AccessState.Active(limitedAccess)
                }

                else -> AccessState.Inactive
            }
        }.distinctUntilChanged()
            .asFlowable()
    }
}
