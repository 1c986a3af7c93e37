package app.feed

import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.SoulFeed
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date

class FeedRemoteSource(
    private val soulFeed: SoulFeed
) {

    suspend fun getFeedLikeUsers(
        cursor: String?,
        endAt: String?,
        filter: FeedFilter
    ): PaginationResult<FeedUser> {
        return soulFeed.getFeedLikeUsers(cursor, endAt, filter)
    }

    /**
     * Parameter order matches the repository, with the page first.
     */
    suspend fun getFeedUsers(
        page: Int,
        from: Date,
        to: Date?,
        filter: FeedFilter,
        orderings: List<FeedOrdering>
    ): PaginationResult<FeedUser> {
        // The SDK takes the date range, then the page size; the page goes last.
        return soulFeed.getFeedUsers(from, to, PAGE_SIZE, filter, orderings, page)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
