/*
 * Builds the logout sequence as one Completable. First, consent clearing, a users-service
 * Completable and a reset of the request-state cache run together. Next, the current user is
 * cleared unless the caller keeps it. Then background jobs stop, and user preferences and the feed
 * user store are wiped, in that order.
 */
package com.solvovia.common.domain.currentUser

import app.feed.store.FeedUserStore
import worker.BackgroundJobsStarter
import app.storage.UserPreferences
import com.solvovia.common.consent.ConsentStorage
import com.solvovia.common.domain.users.UsersService
import io.reactivex.Completable

class LogoutUseCase(
    private val currentUserService: CurrentUserService,
    private val userStorage: UserPreferences,
    private val consentLocalStorage: ConsentStorage,
    private val usersService: UsersService,
    private val observeRequestStateUseCase: ObserveRequestStateUseCase,
    private val feedUserStore: FeedUserStore,
    private val workerLauncher: BackgroundJobsStarter,
) {

    /**
     * Nothing runs until the result is subscribed. If any merged source or the user clearing
     * fails, the error ends the chain and the later cleanup actions are skipped.
     */
    fun logout(keepCurrentUser: Boolean) =
        Completable.merge(
            listOf(
                consentLocalStorage.clearConsent(),
                usersService.observeChanges(),
                observeRequestStateUseCase.clearStateCache()
            )
        ).andThen(
            if (keepCurrentUser) Completable.complete() else currentUserService.clearCurrentUser()
        ).andThen(Completable.fromAction { stopWorkers() })
            .andThen(Completable.fromAction { clearUserStorage() })
            .andThen(Completable.fromAction { clearFeedUserStore() })

    private fun stopWorkers() {
        workerLauncher.stop()
    }

    private fun clearUserStorage() {
        userStorage.clear()
    }

    private fun clearFeedUserStore() {
        feedUserStore.clear()
    }
}
