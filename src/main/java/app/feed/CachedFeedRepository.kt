/*
 * Implements FeedService by passing every call unchanged to the injected ApiClient. Nothing here
 * caches or alters the results. In this document FeedRepository2 is the ApiClient that forwards on
 * to FeedRemoteSource and the SDK.
 */
package app.feed

import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date
import feed.ApiClient
import feed.FeedService

class CachedFeedRepository(
    private val feedDao: ApiClient
) : FeedService {

    override suspend fun getFeedUsers(
        page: Int,
        from: Date,
        to: Date?,
        filter: FeedFilter,
        orderings: List<FeedOrdering>
    ): PaginationResult<FeedUser> {
        // Arguments keep the ApiClient order, with the page before the dates.
        return feedDao.getFeedUsers(page, from, to, filter, orderings)
    }

    /**
     * The cursor and endAt values are passed through as given, including nulls, and the filter is
     * not checked or changed.
     */
    override suspend fun getFeedLikeUsers(
        cursor: String?,
        endAt: String?,
        filter: FeedFilter
    ): PaginationResult<FeedUser> {
        return feedDao.getFeedLikeUsers(cursor, endAt, filter)
    }
}
