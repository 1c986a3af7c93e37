/*
 * Fetches stored messages for a channel over REST and turns each response item into a domain
 * Message for the signed-in user. Every call passes the configured chat API key and the channel
 * name to MessagesApi and runs the result through ResponseHandler. Each call then maps the items
 * through one shared mapper that reads the user id from AuthDataStorage. The mapping runs inside
 * the Single, so a missing user id reaches subscribers as a CredentialsNotFoundException error
 * rather than being thrown at call time.
 */
package com.solvovia.sdk.communication.messages.data.ws

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import com.solvovia.sdk.communication.messages.data.rest.model.response.MessageHistoryResponseItem
import com.solvovia.sdk.communication.messages.data.rest.model.response.toMessage
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Single

class HistoryRetriever(
    private val soulConfig: SoulConfig,
    private val messagesApi: MessagesApi,
    private val responseHandler: ResponseHandler,
    private val authStorage: AuthDataStorage
) {

    fun getHistory(
        channelName: String,
        params: GetMessagesParams
    ): Single<List<Message>> {
        // A date bound becomes a DecimalTimestamp only when it is set; an absent bound stays null
        // and is passed through as null.
        val until = params.toDate?.let { DecimalTimestamp.fromDate(it) }
        val from = params.fromDate?.let { DecimalTimestamp.fromDate(it) }
        // The arguments are positional, with nulls in the slots this method never fills, so the
        // order must match the MessagesApi.getHistory signature or until/beforeId and from/afterId
        // land in the wrong parameters.
        return responseHandler.handle(
            messagesApi.getHistory(
                soulConfig.chatApiKey,
                channelName,
                params.count,
                null,
                until,
                null,
                params.beforeId,
                from,
                null,
                params.afterId
            )
        ).map(::mapResponseToMessages)
    }

    fun getMessage(
        channelName: String,
        messageId: String
    ): Single<Message> {
        // The single item is wrapped in a one-element list to reuse the shared mapper, so first()
        // always has an element to return.
        return responseHandler.handle(
            messagesApi.getMessage(
                soulConfig.chatApiKey,
                channelName,
                messageId,
            )
        ).map { mapResponseToMessages(listOf(it)).first() }
    }

    fun getMessages(
        channelName: String,
        messageIds: List<String>
    ): Single<Map<String, Message>> {
        // Ids go to the API as one comma-separated string, e.g. ["a", "b"] becomes "a,b".
        val stringIds = messageIds.joinToString(separator = ",")
        return responseHandler.handle(
            messagesApi.getMessages(
                soulConfig.chatApiKey,
                channelName,
                stringIds,
            )
        ).map { items ->
            val result = mutableMapOf<String, Message>()
            // Each value is mapped on its own and stored under its original response key, so the
            // result is keyed exactly like the response.
            items.forEach { entry ->
                val message = mapResponseToMessages(listOf(entry.value)).first()
                result[entry.key] = message
            }
            return@map result
        }
    }

    private fun mapResponseToMessages(response: List<MessageHistoryResponseItem>): List<Message> {
        // The user id is read at mapping time rather than at construction, so it reflects the auth
        // state when the response arrives.
        val userId = authStorage.userId ?: throw CredentialsNotFoundException()
        return response.map { it.toMessage(userId) }
    }

}
