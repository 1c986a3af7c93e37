/*
 * Keeps a paged list of users who liked the current user for one filter session and hands each
 * page to the listener. setFilter must run first, because refresh and loadNext return at once
 * while there is no session state. loadNext follows the session's page keys and publishes Loading,
 * Error and Idle through the flow that observeState returns. startAutoUpdates reacts to
 * user-updated changes by calling loadNewUsers, which fetches users newer than the last cursor.
 * Results that arrive after the session was replaced are dropped instead of being passed on.
 */
package com.solvovia.hole.screen.feed.domain.impl

import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.common.util.coroutine.retryWithDelayFlow
import com.solvovia.hole.screen.feed.domain.FeedController
import com.solvovia.hole.screen.feed.domain.FeedPageListener
import com.solvovia.hole.screen.feed.domain.FeedState
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.dateToDouble
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import feed.FeedService
import feed.FeedUserChange
import app.feedusers.FeedUserChangesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Retrieves the users that liked the current user. New users are loaded when feed users are updated.
 */
class LikesUsersRetriever(
    private val feedService: FeedService,
    private val feedUserUpdateHelper: FeedUserChangesRepository
) : FeedController {

    private val retrieverState = MutableStateFlow<FeedState>(FeedState.Loading)

    private var currentState: LikesSessionState? = null
    private var isRefreshing = false
    private var autoUpdateJob: Job? = null

    /**
     * Lower bound for the next auto-update; null means loadNewUsers starts from the session's
     * firstPageKey.
     */
    private var usersCursor: String? = null
    /**
     * Must be assigned before any load or auto-update runs, or the first listener call throws.
     */
    override lateinit var listener: FeedPageListener

    /**
     * Loads all users that appeared since the last update and passes them to the listener,
     * unless the state was replaced meanwhile.
     */
    private suspend fun loadNewUsers() {
        val currentState = currentState ?: return
        // The current server time becomes the upper bound of this fetch and, on success, the next
        // lower bound.
        val cursor = SoulDateProvider.serverDate()
        val from = cursor.dateToDouble().toString()

        var to = from
        // The first update after setFilter or refresh reaches back to firstPageKey; later updates
        // only go back to the previous fetch time.
        val to2 = usersCursor ?: currentState.firstPageKey
        val users = feedService.getFeedLikeUsers(to, to2, currentState.filter)
        val result = ArrayList(users.result)

        var users2 = users

        while (true) {
            users2.nextPageKey?.let {
                to = it
            }
            // A null or empty key would leave `to` unchanged and request the same page again, so
            // it also ends the loop.
            val isFinished = users2.isLastPage || users2.nextPageKey.isNullOrEmpty()
            if (isFinished) break
            users2 = feedService.getFeedLikeUsers(to, to2, currentState.filter)
            result.addAll(users2.result)
        }

        // Compares firstPageKey rather than the whole state, because loadNext replaces the state
        // with copies that change only nextPageKey and reachEnd.
        if (currentState.firstPageKey == this.currentState?.firstPageKey) {
            listener.onPageUpdated(cursor, result)
            usersCursor = from
        }
    }

    override suspend fun refresh() {
        // The filter is kept, but the page keys and the update cursor start over.
        val currentState = currentState ?: return
        val filter = currentState.filter
        isRefreshing = true
        val newState = LikesSessionState.create(filter)
        this.currentState = newState
        usersCursor = null
        retrieverState.value = FeedState.Loading
        loadNext()
        isRefreshing = false
    }

    override suspend fun loadNext() {
        var currentState = this.currentState ?: return
        while (true) {
            // A null key ends loading without touching retrieverState.
            val nextPageKey = currentState.getNextPageKeyOrNull() ?: return
            retrieverState.value = FeedState.Loading
            val users = try {
                feedService.getFeedLikeUsers(nextPageKey, null, currentState.filter)
            } catch (e: Exception) {
                retrieverState.value = FeedState.Error(e)
                return
            }
            val shouldRetry: Boolean
            // An equal state means neither setFilter nor refresh replaced the session during the
            // request.
            if (currentState == this.currentState) {
                val newState = currentState.copy(
                    nextPageKey = users.nextPageKey,
                    reachEnd = users.isLastPage
                )
                this.currentState = newState
                val result = users.result
                // An empty page that is not the last one loads the next page right away, so the
                // listener is not left with nothing to show.
                shouldRetry = result.isEmpty() && !users.isLastPage
                listener.onPageLoaded(currentState.sessionDate, result, users.isLastPage)
            } else {
                // The state was replaced while loading, so this page is outdated
                return
            }
            if (!shouldRetry) {
                break
            } else {
                currentState = this.currentState ?: return
            }
        }
        retrieverState.value = FeedState.Idle
    }

    override fun startAutoUpdates(scope: CoroutineScope) {
        // Cancelling the previous job keeps only one collector running.
        autoUpdateJob.cancelJob()
        autoUpdateJob = feedUserUpdateHelper.getChanges()
            .filter { it is FeedUserChange.UserUpdated }
            .retryWithDelayFlow(1000L)
            .onEach {
                // Catching here keeps one failed fetch from ending the whole collection.
                try {
                    loadNewUsers()
                } catch (e: Exception) {
                    // Errors of a single update are ignored
                }
            }
            .launchIn(scope)
    }

    override fun observeState(): Flow<FeedState> = retrieverState

    override fun setFilter(filter: FeedFilter) {
        currentState = LikesSessionState.create(filter)
        usersCursor = null
    }

    override fun resetFilter() {
        // Only stops auto-updates; the session state and cursor stay as they are.
        autoUpdateJob.cancelJob()
    }

}
