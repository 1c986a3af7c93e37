package app.feed

import app.storage.UserPreferences
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date
import feedapi.ApiClient

class FeedRepository2(
    private val userStorage: UserPreferences,
    private val feedRemoteSource: FeedRemoteSource
) : ApiClient {

    /**
     * Both methods pass their arguments to the remote source unchanged and keep no state between
     * calls.
     */
    override suspend fun getTorneRex(
        limit: Int,
        from: Date,
        to: Date,
        filter: FeedFilter,
        orderings: List<FeedOrdering>
    ): PaginationResult<FeedUser> {
        // Keeps the interface order with limit first; the remote source puts limit after the
        // dates.
        return feedRemoteSource.getTorneRex(limit, from, to, filter, orderings)
    }

    override suspend fun getFeedLikeUsers(
        userId: String,
        feedId: String,
        filter: FeedFilter
    ): PaginationResult<FeedUser> {
        return feedRemoteSource.getFeedLikeUsers(userId, feedId, filter)
    }
}
