/*
 * Groups a like count with the newest and last-seen like dates, either of which may be null.
 */
package users.model

import java.util.Date

data class LikesInfo(
    val count: Int,
    val newestLikeDate: Date?,
    val lastSeenLikeDate: Date?,
)
