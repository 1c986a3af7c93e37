/*
 * Suspending body that calls refresh on the presenter's interactor and ignores the coroutine scope
 * it is given.
 */
package com.solvovia.hole.screen.feed.presentation

import kotlinx.coroutines.CoroutineScope

internal class `FeedPresenter$FeedAutoRefresher$onScreenOpened$1`(private val presenter: FeedPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        presenter.interactor.refresh()
    }
}
