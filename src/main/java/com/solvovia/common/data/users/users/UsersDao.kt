/*
 * Reads users cache-first, fetching from the remote source on a miss and storing the result; a
 * refresh goes straight to the remote source.
 */
package com.solvovia.common.data.users.users

import com.solvovia.common.data.users.CantFindUserException
import io.reactivex.Single
import users.model.User2

class UsersDao(
    private val localSource: UsersCache,
    private val remoteSource: UsersRemoteSource
) {

    fun getUser(id: String, refresh: Boolean = false): Single<User2> {
        return if (refresh) {
            // A refresh stores the fetched user whole, replacing any cached feed user.
            remoteSource.getUser(id).flatMap { localSource.cacheUser(it, refresh = true) }
        } else {
            // Falls back to the remote source when the user is not cached yet
            localSource.findUser(id)
                .onErrorResumeNext {
                    // Only a cache miss reaches the network; other errors pass through.
                    if (it is CantFindUserException)
                        remoteSource.getUser(id)
                            .flatMap { user -> localSource.cacheUser(user) }
                    else
                        Single.error(it)
                }
        }
    }

    fun getCachedUser(id: String) = localSource.getUser(id)

    fun clearCache() = localSource.clear()

    fun cacheUser(user: User2) = localSource.cacheUser(user)

}
