package com.solvovia.hole.screen.feed.domain

import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import je.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface FeedController {
    fun attachScope(scope: CoroutineScope)

    fun observeState(): Flow<FeedState>

    suspend fun load()

    fun setPageListener(listener: FeedPageListener)

    fun setFilter(filter: FeedFilter?)

    fun resetFilter()

    suspend fun refresh()
}
