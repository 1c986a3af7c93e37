/*
 * Reactive contract for a message transport. It emits incoming messages tagged with their channel,
 * reports connection state, loads history or individual messages, and sends messages.
 * SoulMessagesRepository forwards all of its non-delete calls to an implementation of this
 * interface.
 */
package com.solvovia.sdk.communication.messages.data

import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal interface MessagesSource {
    fun observeMessages(): Observable<MessageWrapper>
    fun getHistory(channelName: String, params: GetMessagesParams): Single<List<Message>>
    fun sendMessage(channelName: String, message: Message): Completable
    /**
     * Overload that addresses the target by a Chat object instead of a bare channel name.
     */
    fun sendMessage(chat: Chat, message: Message): Completable
    fun observeConnectionState(): Observable<ConnectionState>
    fun disconnect()
    fun getMessage(chatName: String, messageId: String): Single<Message>
    fun getMessages(channelName: String, ids: List<String>): Single<Map<String, Message>>
}
