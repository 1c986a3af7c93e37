package com.solvovia.hole.screen.feed.domain.impl

import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.hole.screen.feed.domain.FeedController
import com.solvovia.hole.screen.feed.domain.FeedPageListener
import com.solvovia.hole.screen.feed.domain.FeedState
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import p6.FeedService

class TorneRexRetriever(private val feedService: FeedService) : FeedController {

    override lateinit var listener: FeedPageListener

    private val paging = FeedPaging()
    private val state = MutableStateFlow<FeedState>(FeedState.Loading)

    // used as the start date of the next check for new users
    private var lastDate: Date? = null

    private var autoUpdateJob: Job? = null
    private var updateTrigger = Channel<Pair<Long, Boolean>>(Channel.CONFLATED)

    private var refreshing = false

    override suspend fun refresh() {
        val currentPage = paging.current() ?: return
        val filter = currentPage.filter ?: return

        // Raised while reloading so the auto-update loop stops polling.
        refreshing = true

        paging.setFilter(filter)
        // Cleared so the next poll starts from the new page's initial date.
        lastDate = null

        state.value = FeedState.Idle
        loadNext()
        refreshing = false

        scheduleUpdate(skipInitialDelay = false)
    }

    override suspend fun loadNext() {
        var isPagingReset = false
        while (true) {
            val currentPage = paging.current()
            val request = paging.nextRequest() ?: return

            state.value = FeedState.Idle

            val result = try {
                feedService.loadUsers(request.page, request.date, null, request.filter, request.orderings)
            } catch (e: Exception) {
                state.value = FeedState.Error(e)
                return
            }

            // If the paging was reset while the request was suspended, the result belongs to an
            // old page and is dropped; state is then not set to Loading.
            if (currentPage != paging.current()) {
                isPagingReset = true
                break
            }

            paging.onPageLoaded(request.page, result.isLastPage)

            val data = result.result

            val hasMore = paging.current()?.hasMore == true
            val needRefetchData = data.isEmpty() && !hasMore
            listener.onPageLoaded(request.date, data, hasMore = hasMore)

            if (!needRefetchData) {
                break
            }
        }

        if (!isPagingReset) {
            state.value = FeedState.Loading
        }
    }

    override fun observeState(): Flow<FeedState> = state

    override fun setFilter(filter: FeedFilter) = paging.setFilter(filter)

    override fun resetFilter() = autoUpdateJob.cancelJob()

    override fun startAutoUpdates(scope: CoroutineScope) {
        // flush previous state:
        updateTrigger = Channel(Channel.CONFLATED)

        autoUpdateJob.cancelJob()

        autoUpdateJob = updateTrigger.receiveAsFlow()
            .distinctUntilChanged()
            .onEach { (pause, skipWaiting) ->
                if (!skipWaiting) delay(pause)
                // The poll loop exits once a refresh is in progress.
                while (coroutineContext.isActive && !refreshing) {
                    // Failures are ignored so polling keeps going after the pause.
                    try {
                        loadNewUsers()
                    } catch (e: Exception) {
                        // no-op
                    }
                    delay(pause)
                }
            }
            .launchIn(scope)

        paging.current()?.let {
            // If the page already holds users, the first poll runs without waiting.
            scheduleUpdate(skipInitialDelay = it.count > 0)
        }
    }

    private suspend fun loadNewUsers() {
        val currentPage = paging.current() ?: return
        val toDate = SoulDateProvider.serverDate()
        val fromDate = lastDate ?: currentPage.initialDate
        var page = 1
        val newUsers = mutableListOf<FeedUser>()

        // Pages start at 1 and are fetched until the last one.
        do {
            val newData = feedService.loadUsers(page++, fromDate, toDate, currentPage.filter, listOf())
            newUsers.addAll(newData.result)
        } while (!newData.isLastPage)

        // New users are published and lastDate advanced only if the page did not change during the
        // fetch, so a reset page never gets stale users.
        if (currentPage.lastDate == paging.current()?.lastDate) {
            listener.onPageUpdated(toDate, newUsers)
            lastDate = toDate
        }
    }

    private fun scheduleUpdate(skipInitialDelay: Boolean) {
        // Pair of pause in milliseconds and whether to skip the first wait.
        updateTrigger.trySend(FeedDefaults.refreshIntervalMillis to skipInitialDelay)
    }
}
