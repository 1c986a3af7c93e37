/*
 * Holds the key-based paging state for a likes session, keyed by the server date at creation
 * turned into a number and then into text.
 */
package com.solvovia.hole.screen.feed.domain.impl

import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.dateToDouble
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import java.util.Date

internal data class LikesSessionState(
    val firstPageKey: String,
    private val nextPageKey: String?,
    val sessionDate: Date,
    val filter: FeedFilter,
    private val reachEnd: Boolean
) {

    /**
     * Returns null once the end is reached or when the key is null or empty; otherwise returns the
     * stored key.
     */
    fun getNextPageKeyOrNull(): String? {
        return if (reachEnd || nextPageKey.isNullOrEmpty()) {
            null
        } else {
            nextPageKey
        }
    }

    companion object {
        fun create(filter: FeedFilter): LikesSessionState {
            val sessionDate = SoulDateProvider.serverDate()
            // This key also becomes the initial next-page key, so the first fetch uses the same
            // value that firstPageKey keeps.
            val firstPageKey = sessionDate.dateToDouble().toString()
            return LikesSessionState(
                firstPageKey = firstPageKey,
                nextPageKey = firstPageKey,
                sessionDate = sessionDate,
                filter = filter,
                reachEnd = false
            )
        }
    }
}
