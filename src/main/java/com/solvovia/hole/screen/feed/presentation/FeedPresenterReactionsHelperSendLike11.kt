/*
 * State reducer that returns a copy of the feed state with the user id added to likesInProgress
 * and other fields unchanged.
 */
package com.solvovia.hole.screen.feed.presentation

internal class `FeedPresenter$ReactionsHelper$sendLike$1$1`(private val userId: String) : (FeedState) -> FeedState {
    override operator fun invoke(state: FeedState) =
        state.copy(likesInProgress = state.likesInProgress + userId)
}
