/*
 * State reducer that undoes the like mark by returning a copy of the state with the user id
 * removed from likesInProgress.
 */
package com.solvovia.hole.screen.feed.presentation

internal class `FeedPresenter$ReactionsHelper$sendLike$1$3`(private val userId: String) : (FeedState) -> FeedState {
    override operator fun invoke(state: FeedState) =
        state.copy(likesInProgress = state.likesInProgress - userId)
}
