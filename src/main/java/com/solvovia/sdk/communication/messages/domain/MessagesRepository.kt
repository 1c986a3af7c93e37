/*
 * Declares the RxJava contract for message transport. Observables stream the connection state and
 * incoming MessageWrapper items. Single calls look messages up by id or fetch a history page
 * shaped by GetMessagesParams. Completable calls send or delete. Sending accepts either a full
 * Chat or only its id. Deletion works by a single id, an id list or a Date. disconnect returns
 * nothing and so reports no completion.
 */
package com.solvovia.sdk.communication.messages.domain

import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface MessagesRepository {

    fun observeConnectionState(): Observable<ConnectionState>

    fun observeMessages(): Observable<MessageWrapper>

    fun getMessages(chatId: String, messageIds: List<String>): Single<Map<String, Message>>

    fun getHistory(chatId: String, params: GetMessagesParams): Single<List<Message>>

    fun getMessage(chatId: String, messageId: String): Single<Message>

    fun sendMessage(chat: Chat, message: Message): Completable

    fun sendMessage(chatId: String, message: Message): Completable

    fun deleteMessage(chatId: String, messageId: String): Completable

    fun deleteMessages(chatId: String, date: Date): Completable

    fun deleteMessages(chatId: String, messageIds: List<String>): Completable

    fun disconnect()
}
