package app.feed

import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date
import feedapi.ApiClient
import feedapi.FeedService

/**
 * Nothing is stored here: both calls go straight to the ApiClient that is passed in, so results
 * are not kept.
 */
class CachedFeedRepository(
    private val feedDao: ApiClient
) : FeedService {

    override suspend fun getTorneRex(
        limit: Int,
        from: Date,
        to: Date,
        filter: FeedFilter,
        orderings: List<FeedOrdering>
    ): PaginationResult<FeedUser> {
        // Arguments keep the ApiClient order, with limit before the dates.
        return feedDao.getTorneRex(limit, from, to, filter, orderings)
    }

    override suspend fun getFeedLikeUsers(
        userId: String,
        feedId: String,
        filter: FeedFilter
    ): PaginationResult<FeedUser> {
        return feedDao.getFeedLikeUsers(userId, feedId, filter)
    }
}
