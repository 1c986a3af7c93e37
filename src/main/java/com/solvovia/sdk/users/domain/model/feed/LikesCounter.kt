/*
 * Like count with a nullable date of the newest like.
 */
package com.solvovia.sdk.users.domain.model.feed

import java.util.Date

data class LikesCounter(
    val count: Int,
    val newestLikeDate: Date?
)
