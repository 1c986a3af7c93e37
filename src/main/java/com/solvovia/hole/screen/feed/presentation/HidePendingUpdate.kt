/*
 * Reducer that schedules a user to be hidden by recording a deadline in pendingUsersToHide, keyed
 * by user id.
 */
package com.solvovia.hole.screen.feed.presentation

internal class HidePendingUpdate(private val userId: String) : (FeedState) -> FeedState {
    override fun invoke(state: FeedState): FeedState {
        // A new mutable copy keeps the old state's map untouched; a repeated id overwrites its
        // earlier deadline, for example a call at 1000 ms stores 4000.
        val users = state.pendingUsersToHide.toMutableMap()
        // The hide takes effect three seconds from now
        users[userId] = FeedState.PendingHideUserData(System.currentTimeMillis() + 3000)
        return state.copy(pendingUsersToHide = users)
    }
}
