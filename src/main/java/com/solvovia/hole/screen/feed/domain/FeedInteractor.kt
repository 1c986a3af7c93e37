/*
 * Declares the operations behind the feed: scope attachment, paging and refresh, per-user read and
 * hide state, filtering, and flows of users, a count, access events, the current user and load
 * state.
 */
package com.solvovia.hole.screen.feed.domain

import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import kotlinx.coroutines.CoroutineScope
import app.access.AccessState
import kotlinx.coroutines.flow.Flow
import app.user.CurrentUser2

interface FeedInteractor {

    fun attachScope(scope: CoroutineScope)

    suspend fun refresh()

    suspend fun loadNextPage()

    fun setReachEnd(reachEnd: Boolean)

    suspend fun updateUserStatus(userId: String, isRead: Boolean)

    /**
     * Same shape as UsersHolder.usersFlow: a reach-end flag paired with users keyed by id.
     */
    fun observeUsers(): Flow<Pair<Boolean, Map<String, FeedUser>>>

    suspend fun hideUser(userId: String)

    suspend fun showUser(userId: String)

    suspend fun attachHiddenUsers()

    suspend fun attachNewToTop()

    fun observeUsersCount(): Flow<Int>

    suspend fun applyFilter(fullFilter: Boolean, filter: FeedFilter)

    suspend fun getFilter(): FeedFilter?

    fun observeEvents(): Flow<AccessState?>

    fun observeCurrentUser(): Flow<CurrentUser2?>

    fun observeState(): Flow<FeedState>
}
