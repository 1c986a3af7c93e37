/*
 * Reducer recording whether the top and bottom items are visible, always writing non-null values
 * into both FeedState flags.
 */
package com.solvovia.hole.screen.feed.presentation

internal class VisiblePositionUpdate(
    private val topVisible: Boolean,
    private val bottomVisible: Boolean,
) : (FeedState) -> FeedState {
    override fun invoke(state: FeedState): FeedState {
        return state.copy(topItemVisible = topVisible, bottomItemVisible = bottomVisible)
    }
}
