/*
 * Exposes message operations by forwarding each call to MessagesRepository. Every method that
 * returns an Rx type wraps the repository call in defer, so the repository runs only on
 * subscription and runs again for each new subscriber. An exception thrown while the repository
 * builds its stream then reaches the subscriber as an error instead of the caller. messageCreator
 * is only held and made public here; no method uses it.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import com.solvovia.sdk.communication.messages.domain.MessagesRepository
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

class SoulMessages(
    val messageCreator: MessageCreator,
    private val messagesRepository: MessagesRepository
) {

    fun deleteMessages(channelName: String, before: Date): Completable = Completable.defer {
        messagesRepository.deleteMessages(channelName, before)
    }

    fun sendMessage(chat: Chat, message: Message): Completable = Completable.defer {
        messagesRepository.sendMessage(chat, message)
    }

    fun deleteMessages(channelName: String, ids: List<String>): Completable = Completable.defer {
        messagesRepository.deleteMessages(channelName, ids)
    }

    fun sendMessage(channelName: String, message: Message): Completable = Completable.defer {
        messagesRepository.sendMessage(channelName, message)
    }

    fun deleteMessage(channelName: String, messageId: String): Completable = Completable.defer {
        messagesRepository.deleteMessage(channelName, messageId)
    }

    /**
     * Not deferred: the repository disconnects at once, on the calling thread, and nothing is
     * returned.
     */
    fun disconnect() {
        return messagesRepository.disconnect()
    }

    fun getHistory(channelName: String, params: GetMessagesParams): Single<List<Message>> = Single.defer {
        messagesRepository.getHistory(channelName, params)
    }

    fun getMessage(channelName: String, messageId: String): Single<Message> = Single.defer {
        messagesRepository.getMessage(channelName, messageId)
    }

    fun getMessages(channelName: String, messageIds: List<String>): Single<Map<String, Message>> = Single.defer {
        messagesRepository.getMessages(channelName, messageIds)
    }

    fun observeConnectionState(): Observable<ConnectionState> = Observable.defer {
        messagesRepository.observeConnectionState()
    }

    fun observeMessages(): Observable<MessageWrapper> = Observable.defer {
        messagesRepository.observeMessages()
    }
}
