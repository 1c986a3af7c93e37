/*
 * Wraps a feed controller that loads pages of feed users, passing loaded and updated pages into a
 * users holder and exposing the holder's flows and the controller's state to callers. A page
 * listener set at construction records the date of the first page and of later updates. That date
 * is cleared by refresh and used by attachNewToTop to remove likes before it when
 * shouldRemoveLikes is set. attachScope starts the controller's auto-updates and one collection of
 * user changes into the holder, which setReachEnd can cancel; the other methods delegate to user
 * and current-user services.
 */
package com.solvovia.hole.screen.feed.domain.impl

import app.access.AccessState
import app.feed.store.FeedUserStore
import app.feedusers.FeedUserChangesRepository
import logging.Logger2
import app.user.CurrentUser2
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase
import com.solvovia.common.domain.users.UsersService
import feed.FeedFilterManager
import com.solvovia.common.report.ReportSource
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.hole.screen.feed.domain.FeedController
import com.solvovia.hole.screen.feed.domain.FeedInteractor
import com.solvovia.hole.screen.feed.domain.FeedPageListener
import com.solvovia.hole.screen.feed.domain.FeedState
import com.solvovia.hole.screen.feed.domain.UsersHolder
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.LocationSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import java.util.Date

class FeedInteractorImpl(
    private val shouldRemoveLikes: Boolean,
    private val feedUserUpdateHelper: FeedUserChangesRepository,
    private val observeRequestStateUseCase: ObserveRequestStateUseCase,
    private val usersService: UsersService,
    private val currentUserService: CurrentUserService,
    private val filterManager: FeedFilterManager,
    private val usersHolder: UsersHolder,
    private val usersRetriever: FeedController,
    private val usersCache: FeedUserStore,
) : FeedInteractor {
    /**
     * Set only by applyFilter; while it is null, attachNewToTop logs and returns without doing
     * anything.
     */
    private var feedFilter: FeedFilter? = null
    /**
     * Collection of user changes into the holder; kept so that repeated attachScope calls don't
     * start a second collector and so setReachEnd can cancel it.
     */
    private var job: Job? = null
    /**
     * Null after construction and after refresh until the next page arrives; each later update
     * overwrites it.
     */
    private var lastDate: Date? = null

    init {
        // Installed in init so that pages from every later refresh, loadNext or auto-update reach
        // the holder.
        usersRetriever.listener = object : FeedPageListener {
            override suspend fun onPageLoaded(date: Date, list: List<FeedUser>, reachEnd: Boolean) {
                // Only the first loaded page fixes the date; likes before it are dropped once
                if (lastDate == null) {
                    if (shouldRemoveLikes) {
                        usersService.removeLikesBefore(date)
                    }
                    lastDate = date
                }
                usersHolder.addUsers(list, reachEnd)
            }

            // Unlike loaded pages, each update always moves lastDate to its own date and goes to
            // addNewUsers rather than addUsers.
            override suspend fun onPageUpdated(date: Date, list: List<FeedUser>) {
                lastDate = date
                usersHolder.addNewUsers(list)
            }
        }
    }

    override suspend fun refresh() {
        // Clearing lastDate lets the next first page run the one-time like removal again; the
        // holder is emptied before reloading so old users don't mix with the new list.
        lastDate = null
        usersHolder.clear()
        usersRetriever.refresh()
    }

    override fun observeState(): Flow<FeedState> {
        // Consecutive equal states are dropped, so collectors only see changes.
        return usersRetriever.observeState().distinctUntilChanged()
    }

    override fun attachScope(scope: CoroutineScope) {
        usersRetriever.startAutoUpdates(scope)
        // The check is true when job is null, finished or cancelled, so a new collector starts in
        // each of those cases.
        if (job?.isActive != true) {
            job = feedUserUpdateHelper.getChanges()
                .onEach { usersHolder.onUserChange(it) }
                .launchIn(scope)
        }
    }

    override suspend fun loadNextPage() {
        usersRetriever.loadNext()
    }

    override fun setReachEnd(reachEnd: Boolean) {
        // The filter is reset on every call; the change collection is cancelled only when reachEnd
        // is true.
        usersRetriever.resetFilter()
        if (reachEnd) {
            job.cancelJob()
        }
    }

    override suspend fun attachNewToTop() {
        if (feedFilter == null) {
            Logger2.log("Can't attach users to top when filter not set")
            return
        }

        usersHolder.attachHiddenToTop()
        if (shouldRemoveLikes) {
            // No likes are removed if no page has arrived since construction or refresh.
            lastDate?.let { usersService.removeLikesBefore(it) }
        }
    }

    override suspend fun applyFilter(filterObserved: Boolean, filter: FeedFilter) {
        feedFilter = filter
        usersRetriever.setFilter(filter)
    }

    override suspend fun getFilter(): FeedFilter {
        // Suspends until the current-user stream yields a user.
        val currentUser = currentUserService.currentUserStream.await()
        val myGender = currentUser.gender
        val mySexuality = currentUser.sexuality
        // Throws IllegalStateException when either value is missing, so no filter is returned
        // then.
        if (myGender == null || mySexuality == null) error("Gender or sexuality not set!")
        val location = LocationSource.CoordinateSource(currentUser.location, null)

        // Gender and sexuality sets are fixed here; only the location comes from the current user.
        return FeedFilter(
            setOf(Gender.MALE),
            setOf(Sexuality.GAY, Sexuality.BISEXUAL),
            null,
            null,
            null,
            null,
            null,
            location,
        )
    }

    override fun observeEvents(): Flow<AccessState> {
        // The Rx stream of request state is exposed as a Flow.
        return observeRequestStateUseCase.observeState().asFlow()
    }

    override fun observeCurrentUser(): Flow<CurrentUser2?> {
        return currentUserService.observeCurrentUser().asFlow()
    }

    /**
     * The block is sent with FEED as its report source.
     */
    override suspend fun hideUser(userId: String) = usersService.sendBlock(userId, ReportSource.FEED)

    override suspend fun showUser(userId: String) = usersService.sendDislike(userId)

    override suspend fun attachHiddenUsers() {
        currentUserService.clearAnnouncements()
    }

    /**
     * isRead is passed through as the second argument of sendLike.
     */
    override suspend fun updateUserStatus(userId: String, isRead: Boolean) =
        usersService.sendLike(userId, isRead)

    /**
     * Served straight from the holder, so it reflects the addUsers, addNewUsers and onUserChange
     * calls made in this class.
     */
    override fun observeUsers(): Flow<Pair<Boolean, Map<String, FeedUser>>> =
        usersHolder.usersFlow

    override fun observeUsersCount(): Flow<Int> = usersHolder.usersCountFlow
}
