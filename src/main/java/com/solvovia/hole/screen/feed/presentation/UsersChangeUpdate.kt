/*
 * Reducer that replaces the user map, the reachEnd flag and the set of likes in progress in a
 * single copy.
 */
package com.solvovia.hole.screen.feed.presentation

import com.solvovia.sdk.users.domain.model.feed.FeedUser

internal class UsersChangeUpdate(
    private val users: Map<String, FeedUser>,
    private val reachEnd: Boolean,
    private val likesInProgress: Set<String>
) : (FeedState) -> FeedState {
    /**
     * Null, not false, is written here; a later VisiblePositionUpdate sets both flags again.
     */
    override fun invoke(state: FeedState): FeedState {
        // Visibility flags are cleared whenever the user list changes
        return state.copy(
            topItemVisible = null,
            bottomItemVisible = null,
            users = users,
            reachEnd = reachEnd,
            likesInProgress = likesInProgress
        )
    }
}
