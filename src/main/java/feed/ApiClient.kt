package feed

import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date

/**
 * The feed lists as the backend serves them (FeedService reads them through this).
 */
interface ApiClient {
    suspend fun getFeedUsers(
        page: Int,
        from: Date,
        to: Date?,
        filter: FeedFilter,
        orderings: List<FeedOrdering>
    ): PaginationResult<FeedUser>

    suspend fun getFeedLikeUsers(cursor: String?, endAt: String?, filter: FeedFilter): PaginationResult<FeedUser>
}
