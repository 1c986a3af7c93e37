/*
 * Pages through feed users from FeedService and repeatedly polls for users who appeared after the
 * loaded window, reporting both to the listener. loadNext walks pages through FeedPaging and
 * publishes Loading, Idle or Error on a state flow. refresh resets paging, reloads and then
 * restarts polling. Polling runs only after startAutoUpdates has started a collector in a scope;
 * scheduleUpdate just sends a (pause, skipWaiting) pair into the channel that collector reads.
 * listener is lateinit, so it must be assigned before any load or poll reaches it.
 */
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import feed.FeedService

class FeedUsersRetriever(private val feedService: FeedService) : FeedController {

    override lateinit var listener: FeedPageListener

    private val paging = FeedPaging()
    private val state = MutableStateFlow<FeedState>(FeedState.Loading)

    // used as the start date of the next check for new users
    private var lastDate: Date? = null

    private var autoUpdateJob: Job? = null
    /**
     * Conflated, so only the latest unread trigger is kept. startAutoUpdates replaces this channel
     * with a fresh one.
     */
    private var updateTrigger = Channel<Pair<Long, Boolean>>(Channel.CONFLATED)

    /**
     * While this is true, the poll loop stops at its next check. refresh clears it and then sends
     * a new trigger.
     */
    private var refreshing = false

    override suspend fun refresh() {
        // Without a current paging state, refresh does nothing.
        val currentPage = paging.state ?: return
        val filter = currentPage.filter

        refreshing = true

        paging.reset(filter)
        lastDate = null

        state.value = FeedState.Loading
        loadNext()
        refreshing = false

        scheduleUpdate(skipInitialDelay = false)
    }

    override suspend fun loadNext() {
        var isPagingReset = false
        while (true) {
            val currentPage = paging.state
            // Returns without touching state when paging yields no further request.
            val request = paging.nextPageRequest() ?: return

            state.value = FeedState.Loading

            val result = try {
                feedService.getFeedUsers(request.page, request.sessionDate, null, request.filter, request.ordering)
            } catch (e: Exception) {
                // A failed request ends loading with Error, and Idle is not set.
                state.value = FeedState.Error(e)
                return
            }

            // If the paging was reset while the request was suspended, the result belongs to an
            // old page and is dropped; state is then not set to Idle.
            if (currentPage != paging.state) {
                isPagingReset = true
                break
            }

            paging.updatePageState(request.page, result.isLastPage)

            val data = result.result

            // This is read after updatePageState, so it reflects this response's isLastPage.
            val hasMore = paging.state?.reachEnd == false
            // An empty page that is not the last shows nothing, so the next one is fetched.
            val needRefetchData = data.isEmpty() && hasMore
            listener.onPageLoaded(request.sessionDate, data, reachEnd = !hasMore)

            if (!needRefetchData) {
                break
            }
        }

        if (!isPagingReset) {
            state.value = FeedState.Idle
        }
    }

    override fun observeState(): Flow<FeedState> = state

    override fun setFilter(filter: FeedFilter) {
        paging.reset(filter)
        lastDate = null
    }

    override fun resetFilter() = autoUpdateJob.cancelJob()

    override fun startAutoUpdates(scope: CoroutineScope) {
        // flush previous state:
        updateTrigger = Channel(Channel.CONFLATED)

        autoUpdateJob.cancelJob()

        // onEach handles triggers one at a time. A trigger starts a loop that polls every pause
        // milliseconds and swallows errors, until refreshing turns true or the scope is cancelled.
        autoUpdateJob = updateTrigger.receiveAsFlow()
            .onEach { (pause, skipWaiting) ->
                if (!skipWaiting) delay(pause)
                while (coroutineContext.isActive && !refreshing) {
                    try {
                        loadNewUsers()
                    } catch (e: Exception) {
                        // no-op
                    }
                    delay(pause)
                }
            }
            .launchIn(scope)

        paging.state?.let {
            // When the page counter is above zero, the first poll skips the initial delay.
            scheduleUpdate(skipInitialDelay = it.page > 0)
        }
    }

    private suspend fun loadNewUsers() {
        val currentPage = paging.state ?: return
        val toDate = SoulDateProvider.serverDate()
        // The first poll starts from the session's startDate, and later polls start from the
        // previous toDate. For example, polls at T1 and then T2 query startDate..T1 and then
        // T1..T2.
        val fromDate = lastDate ?: currentPage.startDate
        var page = 1
        val newUsers = mutableListOf<FeedUser>()

        // Pages are numbered from 1 and read until isLastPage, with an empty ordering.
        do {
            val newData = feedService.getFeedUsers(page++, fromDate, toDate, currentPage.filter, listOf())
            newUsers.addAll(newData.result)
        } while (!newData.isLastPage)

        // If paging moved to another session during the requests, the results are dropped and
        // lastDate is left unchanged.
        if (currentPage.sessionDate == paging.state?.sessionDate) {
            listener.onPageUpdated(toDate, newUsers)
            lastDate = toDate
        }
    }

    private fun scheduleUpdate(skipInitialDelay: Boolean) {
        // Sending to the conflated channel overwrites any trigger the collector has not yet taken.
        updateTrigger.trySend(refreshIntervalMillis to skipInitialDelay)
    }
}
