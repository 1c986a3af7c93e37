package com.solvovia.hole.screen.feed.domain

import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import je.CoroutineScope
import app.access.AccessState
import kotlinx.coroutines.flow.Flow
import app.user.CurrentUser

interface FeedInteractor {

    fun attachScope(scope: CoroutineScope)

    suspend fun refresh()

    suspend fun loadNextPage()

    fun setReachEnd(reachEnd: Boolean)

    suspend fun updateUserStatus(userId: String, online: Boolean)

    suspend fun clearUsers()

    /**
     * Same pair shape as UsersHolder.getUsersFlow: a Boolean flag and users keyed by String.
     */
    fun observeUsers(): Flow<Pair<Boolean, Map<String, FeedUser>>>

    suspend fun hideUser(userId: String)

    suspend fun showUser(userId: String)

    suspend fun attachHiddenUsers()

    fun observeUsersCount(): Flow<Int>

    suspend fun applyFilter(fullFilter: Boolean, filter: FeedFilter)

    suspend fun getFilter(): FeedFilter?

    fun observeEvents(): Flow<AccessState?>

    fun observeCurrentUser(): Flow<CurrentUser?>

    fun observeState(): Flow<FeedState>
}
