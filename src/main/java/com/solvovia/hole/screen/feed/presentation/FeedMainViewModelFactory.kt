/*
 * Builds the feed's main view model: each create call constructs a new FeedMainViewModel from the
 * four dependencies held since construction, so every instance it returns shares the same use
 * cases, router and workers.
 */
package com.solvovia.hole.screen.feed.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.authflow.view.AuthFlowView
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserUpdatesUseCase
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase

class FeedMainViewModelFactory(
    private val observeLikesInfoUseCase: ObserveLikesInfoUseCase,
    private val observeAnnouncementUnPublishedUseCase: CurrentUserUpdatesUseCase,
    private val router: AuthFlowView,
    private val workers: RxWorkers
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, so the result is a FeedMainViewModel cast to T whatever class
     * is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FeedMainViewModel(
            observeLikesInfoUseCase,
            observeAnnouncementUnPublishedUseCase,
            router,
            workers
        ) as T
    }
}
