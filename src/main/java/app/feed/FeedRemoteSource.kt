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
        userId: String,
        feedId: String,
        filter: FeedFilter
    ): PaginationResult<FeedUser> {
        return soulFeed.getFeedLikeUsers(userId, feedId, filter)
    }

    /**
     * Parameter order matches the repository, with limit first.
     */
    suspend fun getTorneRex(
        limit: Int,
        from: Date,
        to: Date,
        filter: FeedFilter,
        orderings: List<FeedOrdering>
    ): PaginationResult<FeedUser> {
        // The SDK takes the date range before limit, so the arguments are reordered here.
        return soulFeed.getTorneRex(from, to, limit, filter, orderings)
    }
}
