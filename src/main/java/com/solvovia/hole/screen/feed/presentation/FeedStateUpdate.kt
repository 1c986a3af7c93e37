/*
 * Reducer that stores the captured domain FeedState as loadingState in a copy of the presentation
 * FeedState.
 */
package com.solvovia.hole.screen.feed.presentation

internal class FeedStateUpdate(
    private val domainState: com.solvovia.hole.screen.feed.domain.FeedState
) : (FeedState) -> FeedState {
    override fun invoke(state: FeedState): FeedState {
        return state.copy(loadingState = domainState)
    }
}
