/*
 * Callback contract for receiving a newly loaded or an updated page of feed users, stamped with a
 * date.
 */
package com.solvovia.hole.screen.feed.domain

import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date

interface FeedPageListener {
    suspend fun onPageLoaded(date: Date, users: List<FeedUser>, reachEnd: Boolean)

    suspend fun onPageUpdated(date: Date, users: List<FeedUser>)
}
