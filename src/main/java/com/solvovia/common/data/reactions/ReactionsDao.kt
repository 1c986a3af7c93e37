/*
 * Wraps ReactionsRemoteSource's Rx Single in suspend functions, one per reaction kind, each
 * suspending until the SDK call succeeds or fails.
 */
package com.solvovia.common.data.reactions

import com.solvovia.common.reaction.Reaction
import com.solvovia.common.report.ReportSource
import com.solvovia.sdk.communication.chats.domain.model.Chat
import kotlinx.coroutines.rx2.await

class ReactionsDao(private val remoteSource: ReactionsRemoteSource) {

    /**
     * Yields the value held in the Optional result, which may be null.
     */
    suspend fun sendSuperLikeSync(userId: String): Chat? =
        remoteSource.sendReaction(userId, Reaction.SuperLike).await().value

    suspend fun sendLikeSync(userId: String): Chat? =
        remoteSource.sendReaction(userId, Reaction.Like).await().value

    /**
     * The chat result is dropped, so only completion or an error reaches the caller.
     */
    suspend fun dislike(userId: String) {
        remoteSource.sendReaction(userId, Reaction.Dislike).ignoreElement().await()
    }

    /**
     * Only this call passes a report source, which becomes analytics parameters downstream.
     */
    suspend fun blockUser(userId: String, source: ReportSource?) {
        remoteSource.sendReaction(userId, Reaction.Block, source).ignoreElement().await()
    }
}
