package com.solvovia.common.data.users.users

import com.solvovia.common.data.users.CantFindUserException
import feed.FeedUserChange
import feed.FeedUserChangeApplier.applyChange
import io.reactivex.Completable
import io.reactivex.Single
import users.model.User2
import java.util.concurrent.ConcurrentHashMap

class UsersCache {

    private val users = ConcurrentHashMap<String, User2>()

    fun findUser(id: String): Single<User2> =
        Single.fromCallable {
            // The value is read once, so a miss fails with CantFindUserException instead of
            // emitting null.
            users[id] ?: throw CantFindUserException()
        }

    fun getUser(id: String) = users[id]

    fun cacheUser(user: User2, refresh: Boolean = false): Single<User2> =
        Single.fromCallable {
            // Without a refresh the feed user already in the cache is kept
            val newUser = if (refresh) user else {
                val cachedUser = users[user.id]
                // Keeps the cached feedUser, or the fetched one when this id was not cached yet.
                user.copy(
                    feedUser = (cachedUser ?: user).feedUser
                )
            }
            users[user.id] = newUser
            newUser
        }

    fun clear(): Completable = Completable.fromAction { users.clear() }

    fun applyFeedUserChange(feedUserChange: FeedUserChange) {
        val cachedUser = users[feedUserChange.userId]
        // Does nothing when the user or its feed user is not cached.
        cachedUser?.feedUser?.let {
            val updatedOther = applyChange(it, feedUserChange)
            users[feedUserChange.userId] = cachedUser.copy(feedUser = updatedOther)
        }
    }
}
