/*
 * Declares the feed screen's contract: a page listener, auto-updates bound to a caller's scope,
 * paging, filtering, refresh and an observable load state.
 */
package com.solvovia.hole.screen.feed.domain

import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface FeedController {
    var listener: FeedPageListener

    fun startAutoUpdates(scope: CoroutineScope)

    fun observeState(): Flow<FeedState>

    suspend fun loadNext()

    fun setFilter(filter: FeedFilter)

    fun resetFilter()

    suspend fun refresh()
}
