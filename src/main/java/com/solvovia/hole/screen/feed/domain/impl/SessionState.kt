/*
 * Immutable snapshot of a paged feed session; FeedPaging replaces it with modified copies as pages
 * load.
 */
package com.solvovia.hole.screen.feed.domain.impl

import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import java.util.Date

internal data class SessionState(
    val startDate: Date,
    val sessionDate: Date,
    val filter: FeedFilter,
    val page: Int,
    val reachEnd: Boolean
) {
    companion object {
        /**
         * Starts at the current server date, stored as both start and session date, on page 0 with
         * the end not reached.
         */
        fun create(filter: FeedFilter): SessionState {
            val sessionDate = SoulDateProvider.serverDate()
            return SessionState(
                startDate = sessionDate,
                sessionDate = sessionDate,
                filter = filter,
                page = 0,
                reachEnd = false
            )
        }
    }
}
