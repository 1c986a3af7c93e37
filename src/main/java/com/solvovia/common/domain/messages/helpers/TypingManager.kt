/*
 * Tracks which chats are showing an incoming typing indicator and sends the local user's typing
 * events out. Incoming messages from the repository update a per-chat map, which is published to
 * subscribers and cleared after three quiet seconds. Local typing goes through emitTyping, is
 * throttled, and is then sent as a typing message. setMessagesService must be called before start,
 * because the repository field is lateinit.
 */
package com.solvovia.common.domain.messages.helpers

import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import com.solvovia.sdk.communication.messages.domain.model.messages.TypingMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.asObservable
import logging.Logger2
import app.messages.ChatMessagesRepository
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class TypingManager(
    private val messageCreator: MessageCreator,
    private val workers: RxWorkers,
) {
    private lateinit var messagesService: ChatMessagesRepository

    private var incomingDisposable: Disposable? = null
    private var outgoingDisposable: Disposable? = null

    /**
     * Keyed by chat id, an entry exists only while the chat's latest incoming message was a typing
     * message that has not yet expired.
     */
    private val typingStateMap = ConcurrentHashMap<String, TypingType>()
    private val clearingDisposables = ConcurrentHashMap<String, Disposable>()

    /**
     * Every emission is this same map instance, so subscribers hold a live view that later changes
     * mutate, not a snapshot.
     */
    private val typingStateSubject = BehaviorSubject.createDefault(typingStateMap)

    val typingStates: Observable<out Map<String, TypingType>>
        get() = typingStateSubject

    private val typingEvents = PublishSubject.create<Pair<Chat, TypingType>>()

    fun setMessagesService(messagesService: ChatMessagesRepository) {
        this.messagesService = messagesService
    }

    fun start() {
        // Disposing first keeps a repeated start from leaving duplicate subscriptions.
        dispose()
        observeIncomingTyping()
        observeOutgoingTyping()
    }

    fun dispose() {
        incomingDisposable?.dispose()
        outgoingDisposable?.dispose()
        clearingDisposables.values.forEach { it.dispose() }
    }

    fun emitTyping(chat: Chat, type: TypingType) {
        typingEvents.onNext(chat to type)
    }

    private fun publishState() {
        typingStateSubject.onNext(typingStateMap)
    }

    private fun observeIncomingTyping() {
        incomingDisposable = messagesService.observeMessagesWithChat()
            .map { (chat, messages) -> chat to messages.last() }
            .filter { (_, message) -> message.messageInfo.isIncoming }
            .asObservable()
            .subscribe({ (chat, message) ->
                when (message) {
                    is TypingMessage -> typingStateMap[chat.id] = TypingType.fromType(message.type)
                    is UserMessage -> typingStateMap.remove(chat.id)
                    else -> Unit
                }
                // Other message kinds neither publish nor restart the clearing timer.
                if (message is TypingMessage || message is UserMessage) {
                    publishState()
                    scheduleTypingClearing(chat.id)
                }
            },
                { Logger2.e(it) }
            )
    }

    private fun observeOutgoingTyping() {
        outgoingDisposable = typingEvents
            // some time constraints on sending typing events
            .throttleFirst(2L, TimeUnit.SECONDS)
            .observeOn(workers.subscribeWorker)
            .flatMapCompletable { (chat, type) ->
                val message = messageCreator.createTypingMessage(type.type)
                Completable.fromAction {
                    // runBlocking bridges the suspend send into the Completable and blocks the
                    // subscribe worker until the send completes.
                    runBlocking {
                        messagesService.isMessageSent(chat, message)
                    }
                }
            }
            .subscribe({}, {
                Logger2.e(it)
            })
    }

    // Drops the chat's typing state once no new typing event arrived for 3 seconds
    private fun scheduleTypingClearing(chatId: String) {
        // Cancelling the earlier timer restarts the window, so a chat with typing events at 0 s
        // and 2 s is cleared at 5 s.
        clearingDisposables[chatId]?.dispose()
        clearingDisposables[chatId] = Observable.timer(3L, TimeUnit.SECONDS)
            .subscribe {
                // This runs on the timer's scheduler while incoming messages may update the map at
                // the same time, and the map is a ConcurrentHashMap.
                typingStateMap.remove(chatId)
                publishState()
            }
    }
}
