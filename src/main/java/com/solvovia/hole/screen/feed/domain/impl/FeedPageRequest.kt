/*
 * Carries the parameters for fetching one feed page: session date, filter, page number and
 * orderings.
 */
package com.solvovia.hole.screen.feed.domain.impl

import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import java.util.Date

internal class FeedPageRequest(
    val sessionDate: Date,
    val filter: FeedFilter,
    val page: Int,
    val ordering: List<FeedOrdering>
)
