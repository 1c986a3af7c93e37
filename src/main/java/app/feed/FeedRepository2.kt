/*
 * Implements ApiClient by delegating both feed queries to FeedRemoteSource. For getFeedUsers, that
 * source fixes the page size at 20 and moves the page number to the end of the SDK call. For
 * example, page 3 asks the SDK for the third page of 20 users in the from–to range.
 */
package app.feed

import app.storage.UserPreferences
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date
import feed.ApiClient

class FeedRepository2(
    private val userStorage: UserPreferences,
    private val feedRemoteSource: FeedRemoteSource
) : ApiClient {

    override suspend fun getFeedUsers(
        page: Int,
        from: Date,
        to: Date?,
        filter: FeedFilter,
        orderings: List<FeedOrdering>
    ): PaginationResult<FeedUser> {
        // Keeps the interface order with the page first; the remote source reorders for the SDK.
        return feedRemoteSource.getFeedUsers(page, from, to, filter, orderings)
    }

    /**
     * This is a straight pass-through: null cursor or endAt values reach SoulFeed unchanged, with
     * no paging size added here.
     */
    override suspend fun getFeedLikeUsers(
        cursor: String?,
        endAt: String?,
        filter: FeedFilter
    ): PaginationResult<FeedUser> {
        return feedRemoteSource.getFeedLikeUsers(cursor, endAt, filter)
    }
}
