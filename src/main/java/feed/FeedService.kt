package feed

import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date

/**
 * The feed's lists: the general feed by page within a date range (to = null: everything up to
 * from), the likes feed by cursor.
 */
interface FeedService {
    suspend fun getFeedUsers(
        page: Int,
        from: Date,
        to: Date?,
        filter: FeedFilter,
        orderings: List<FeedOrdering>
    ): PaginationResult<FeedUser>

    suspend fun getFeedLikeUsers(cursor: String?, endAt: String?, filter: FeedFilter): PaginationResult<FeedUser>
}
