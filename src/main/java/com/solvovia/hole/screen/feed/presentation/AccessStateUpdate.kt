/*
 * Reducer that returns a FeedState copy with requestState replaced by the captured AccessState,
 * leaving all other fields unchanged.
 */
package com.solvovia.hole.screen.feed.presentation

import app.access.AccessState

internal class AccessStateUpdate(
    private val accessState: AccessState,
) : (FeedState) -> FeedState {
    override fun invoke(state: FeedState): FeedState {
        return state.copy(requestState = accessState)
    }
}
