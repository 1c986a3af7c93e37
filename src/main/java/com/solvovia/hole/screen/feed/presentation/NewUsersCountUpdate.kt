/*
 * Reducer setting newUsersCount to the captured count as given, including zero or negative values.
 */
package com.solvovia.hole.screen.feed.presentation

internal class NewUsersCountUpdate(
    private val count: Int,
) : (FeedState) -> FeedState {
    override fun invoke(state: FeedState): FeedState {
        return state.copy(newUsersCount = count)
    }
}
