/*
 * Suspending callback that receives the domain FeedState, a different type from this package's
 * FeedState, and dispatches it wrapped in a FeedStateUpdate.
 */
package com.solvovia.hole.screen.feed.presentation

internal class FeedStateBlock(
    private val presenter: FeedPresenter,
) : suspend (com.solvovia.hole.screen.feed.domain.FeedState) -> Unit {
    override suspend fun invoke(state: com.solvovia.hole.screen.feed.domain.FeedState) {
        presenter.dispatchUpdate(FeedStateUpdate(state))
    }
}
