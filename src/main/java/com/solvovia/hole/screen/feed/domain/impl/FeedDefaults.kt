/*
 * Shared feed defaults: a single distance ordering and a thirty-second refresh interval.
 */
package com.solvovia.hole.screen.feed.domain.impl

import android.text.format.DateUtils
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering

val defaultOrderings = listOf(FeedOrdering.Distance(true))

val refreshIntervalMillis = 30L * DateUtils.SECOND_IN_MILLIS
