/*
 * Tracks paging through a feed session and builds the request for the page after the last one
 * recorded. Nothing can be requested until reset creates a state, and after each load
 * updatePageState records the page and whether the end was reached.
 */
package com.solvovia.hole.screen.feed.domain.impl

import com.solvovia.sdk.users.domain.model.feed.FeedFilter

internal class FeedPaging {

    var state: SessionState? = null
        private set

    fun nextPageRequest(): FeedPageRequest? {
        val currentState = state ?: return null
        if (currentState.reachEnd) {
            return null
        } else {
            // A fresh state holds page 0, so the first request asks for page 1.
            return FeedPageRequest(
                sessionDate = currentState.sessionDate,
                filter = currentState.filter,
                page = currentState.page + 1,
                ordering = defaultOrderings
            )
        }
    }

    fun updatePageState(page: Int, reachEnd: Boolean) {
        // Ignored before the first reset.
        val currentState = state ?: return
        state = currentState.copy(
            page = page,
            reachEnd = reachEnd
        )
    }

    fun reset(filter: FeedFilter) {
        state = SessionState.create(filter)
    }
}
