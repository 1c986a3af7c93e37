/*
 * Combines the server's like count and newest like date with the locally stored date of the last
 * like the user saw into one LikesInfo. It also lets callers store a new seen date.
 */
package com.solvovia.common.data.users.likes

import app.storage.UserPreferences
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import users.model.LikesInfo
import java.util.Date

class LikesDao(
    private val remoteSource: LikesRemoteSource,
    private val userStorage: UserPreferences
) {
    suspend fun getLikesInfo(): LikesInfo {
        // The remote fetch runs first; if it throws, the exception propagates and local storage is
        // not read.
        val counter = remoteSource.getLikesCounter()
        val lastSeenLikeSeen = userStorage.getLastSeenLikeDate()
        return LikesInfo(
            counter.count,
            counter.newestLikeDate,
            lastSeenLikeSeen
        )
    }

    // Nothing to clear; completes immediately.
    fun clear(): Completable = Completable.complete()

    suspend fun saveLikeSeenDate(date: Date) {
        // The preference write runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            userStorage.setLastSeenLikeDate(date)
        }
    }

}
