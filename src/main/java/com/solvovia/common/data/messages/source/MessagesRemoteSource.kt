/*
 * Wraps the SDK's Rx message calls as suspend functions that await each call, plus a Flow of
 * incoming messages. History and id lookups turn some HTTP errors into empty lists, and history
 * fetches retry when rate limited. All other errors propagate to callers.
 */
package com.solvovia.common.data.messages.source

import com.solvovia.common.util.coroutine.retryWithCondition
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.communication.SoulMessages
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import java.util.Date

class MessagesRemoteSource(private val soulMessages: SoulMessages) {

    private companion object {
        /**
         * Rate-limited history requests may be retried while the attempt counter is at most this
         * value. Each retry is requested with a 3000 ms delay.
         */
        const val RETRY_AMOUNT = 3L
        const val RETRY_DELAY_MS = 3_000L
    }

    private suspend fun getHistory(
        channel: String,
        params: GetMessagesParams
    ): List<Message> {
        return try {
            soulMessages.getHistory(channel, params).await()
        } catch (e: Exception) {
            // A 403 or 404 yields an empty list instead of an error. Any other failure, including
            // a 429, is rethrown so the retry condition in getMessages can see it.
            when (e) {
                is SoulApiException -> {
                    when (e.httpCode) {
                        403 /*Forbidden*/,
                        404 /*NotFound*/ -> {
                            return emptyList()
                        }
                        else -> throw e
                    }
                }
                else -> throw e
            }
        }
    }

    suspend fun getMessages(
        channel: String,
        date: Date,
        isOldest: Boolean,
        limit: Int
    ): List<Message> {
        // With isOldest, the request pages backwards using toDate; otherwise it pages forwards
        // using fromDate. For example, limit 50 with isOldest true asks for 50 messages with
        // toDate set to date.
        val params = if (isOldest) {
            GetMessagesParams(
                count = limit,
                toDate = date
            )
        } else {
            GetMessagesParams(
                count = limit,
                fromDate = date
            )
        }
        // Only 429 errors satisfy the condition. A 403 or 404 never reaches it, because getHistory
        // has already returned an empty list.
        return retryWithCondition<List<Message>>(
            block = { getHistory(channel, params) },
            condition = { it, attempt -> isRateLimitError(it) && attempt <= RETRY_AMOUNT },
            delayMillis = RETRY_DELAY_MS
        )
    }

    suspend fun getMessages(
        channel: String,
        messageIds: List<String>,
    ): List<Message> = try {
        // Unlike the history call, only a 404 becomes an empty list here. A 403 is rethrown, and
        // no rate-limit retry applies.
        soulMessages.getMessages(channel, messageIds).await().map { it.value }
    } catch (e: Exception) {
        when (e) {
            is SoulApiException -> {
                when (e.httpCode) {
                    404 /*NotFound*/ -> {
                        emptyList()
                    }
                    else -> throw e
                }
            }
            else -> throw e
        }
    }

    fun observeMessages(): Flow<MessageWrapper> {
        return soulMessages.observeMessages().asFlow()
    }

    private fun isRateLimitError(it: Throwable): Boolean {
        return it is SoulApiException && it.httpCode == 429
    }

    suspend fun deleteMessages(
        channel: String,
        date: Date,
    ) {
        soulMessages.deleteMessages(channel, before = date).await()
    }

    suspend fun sendMessage(
        chat: Chat,
        message: Message
    ) {
        soulMessages.sendMessage(chat, message).await()
    }
}
