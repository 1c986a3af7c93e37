/*
 * Implements MessagesRepository by splitting work between two back ends. Streaming, history,
 * lookups, sending, connection state and disconnect are forwarded unchanged to the injected
 * MessagesSource. The three deletion methods call the REST MessagesApi with the chat API key taken
 * from SoulConfig. Each REST response passes through ResponseHandler and is then reduced to a
 * Completable. No other state is kept, so the class adds no caching or ordering of its own.
 */
package com.solvovia.sdk.communication.messages.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteMessageBody
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteMessagesBody
import com.solvovia.sdk.communication.messages.data.rest.model.request.DeleteSeveralMessagesBody
import com.solvovia.sdk.communication.messages.domain.MessagesRepository
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

internal class SoulMessagesRepository constructor(
    private val soulConfig: SoulConfig,
    private val messagesApi: MessagesApi,
    private val responseHandler: ResponseHandler,
    private val wsMessagesSource: MessagesSource
) : MessagesRepository {


    override fun observeMessages(): Observable<MessageWrapper> = wsMessagesSource.observeMessages()

    override fun getHistory(
        channelName: String,
        params: GetMessagesParams
    ): Single<List<Message>> =
        wsMessagesSource.getHistory(channelName, params)

    override fun getMessages(channelName: String, messageIds: List<String>): Single<Map<String, Message>> =
            wsMessagesSource.getMessages(channelName, messageIds)

    override fun getMessage(channelName: String, messageId: String) : Single<Message> =
            wsMessagesSource.getMessage(channelName, messageId)

    override fun sendMessage(channelName: String, message: Message): Completable =
        wsMessagesSource.sendMessage(channelName, message)

    override fun sendMessage(chat: Chat, message: Message): Completable =
        wsMessagesSource.sendMessage(chat, message)

    override fun observeConnectionState(): Observable<ConnectionState> =
        wsMessagesSource.observeConnectionState()

    /**
     * Synchronous and returns nothing, so callers cannot tell when the source has actually closed.
     */
    override fun disconnect() {
        wsMessagesSource.disconnect()
    }

    /**
     * Deletes one message by id. ignoreElement drops the handled response body, so the Completable
     * only signals success or the error that the handled Single emits.
     */
    override fun deleteMessage(
        channelName: String,
        messageId: String
    ): Completable = responseHandler.handle(
        messagesApi.deleteMessage(
            apiKey = soulConfig.chatApiKey,
            channelName = channelName,
            messageId = messageId,
            body = DeleteMessageBody(true)
        )
    ).ignoreElement()

    /**
     * Deletes the listed ids in one request, with the whole list placed in the body. The list is
     * not checked here, so an empty or duplicated list is sent unchanged.
     */
    override fun deleteMessages(
        channelName: String,
        ids: List<String>
    ): Completable = responseHandler.handle(
        messagesApi.deleteMessages(
            apiKey = soulConfig.chatApiKey,
            channelName = channelName,
            body = DeleteSeveralMessagesBody(true, ids)
        )
    ).ignoreElement()

    /**
     * Overload that uses the same API method but sends a DeleteMessagesBody carrying a Date cutoff
     * instead of ids. Dispatch is chosen at compile time by the second argument's type.
     */
    override fun deleteMessages(
        channelName: String,
        before: Date
    ): Completable = responseHandler.handle(
        messagesApi.deleteMessages(
            apiKey = soulConfig.chatApiKey,
            channelName = channelName,
            body = DeleteMessagesBody(true, before)
        )
    ).ignoreElement()

}
