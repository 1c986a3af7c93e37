/*
 * Exposes chat messaging over a shared WebSocket and delegates history lookups to
 * HistoryRetriever. A single listener routes incoming frames. Chat messages and ordinary events go
 * to subscribers of observeMessages, while acknowledgment and failure events go to an internal
 * stream that sendMessage waits on. The socket opens whenever observeMessages gains a subscriber
 * and is closed after a delay once the last one leaves. Disconnect states are published to
 * observeConnectionState and also fail any send that is still waiting.
 */
package com.solvovia.sdk.communication.messages.data.ws

import com.google.gson.Gson
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketListener
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.data.MessagesSource
import com.solvovia.sdk.communication.messages.data.model.AcknowledgmentMessageRaw
import com.solvovia.sdk.communication.messages.data.model.EventPayload
import com.solvovia.sdk.communication.messages.data.model.FailedMessageRaw
import com.solvovia.sdk.communication.messages.data.model.MessagePayload
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.Payload
import com.solvovia.sdk.communication.messages.data.model.SystemMessageRaw
import com.solvovia.sdk.communication.messages.data.model.UserMessageRaw
import com.solvovia.sdk.communication.messages.data.model.mapToMessage
import com.solvovia.sdk.communication.messages.data.model.toMessageRaw
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Seconds a user message send waits for its matching acknowledgment or failure before failing with
 * ServerNotRespondingException.
 */
private const val SEND_MESSAGE_TIMEOUT_SEC = 10L

/**
 * Grace period between the last messages subscriber leaving and the socket closing; a new
 * subscriber within it cancels the close.
 */
private const val DISCONNECT_WS_DELAY_SEC = 5L

class WSMessagesSource(
    private val gson: Gson,
    private val authStorage: AuthDataStorage,
    private val webSocket: WebSocket,
    private val connectionRestorer: ConnectionRestorer,
    private val historyRetriever: HistoryRetriever
) : MessagesSource {

    /**
     * PublishSubject, so subscribers receive only messages arriving after they subscribe and
     * nothing is replayed.
     */
    private val messagesSubject = PublishSubject.create<MessageWrapper>()
    /**
     * Carries acknowledgment and failure events plus disconnect errors; only waitForServerResponse
     * reads it.
     */
    private val responseSubject = PublishSubject.create<SocketEvent>()
    /**
     * BehaviorSubject, so a new observer immediately receives the latest connection state.
     */
    private val connectionStateSubject = BehaviorSubject.create<ConnectionState>()
    /**
     * Pending delayed disconnect, disposed when a new messages subscriber arrives or disconnect is
     * called directly.
     */
    private var disconnectWsDisposable: Disposable? = null

    init {
        webSocket.addListener(WSListener())
    }

    override fun observeMessages(): Observable<MessageWrapper> {
        return messagesSubject
            .doOnSubscribe {
                // Cancel ws disconnecting if it is scheduled
                disconnectWsDisposable?.dispose()
                // These run on every new subscription, so connect is called once per subscriber.
                connectionRestorer.start()
                webSocket.connect()
            }
            .doFinally {
                // doFinally runs after this subscriber is removed from the subject, so
                // hasObservers is false only when the last subscriber has gone.
                if (!messagesSubject.hasObservers()) {
                    // in case there are no more messages subscribers, need to close connection
                    scheduleWsDisconnect()
                }
            }
    }

    override fun sendMessage(
        chat: Chat,
        message: Message
    ): Completable {
        return sendMessage(chat.channelName, message)
    }

    override fun sendMessage(
        channelName: String,
        message: Message
    ): Completable {
        // mergeWith subscribes to the response wait before running the send action, so a fast
        // acknowledgment cannot arrive before anyone is listening. The result completes only when
        // both parts finish. Non-user messages complete right after sending.
        return Completable.defer {
            val completable: Completable = if (message is UserMessage) {
                waitForServerResponse(message)
            } else {
                Completable.complete()
            }
            completable.mergeWith(Completable.fromAction {
                performMessageSending(channelName, message)
            })
        }
    }

    override fun disconnect() {
        disconnectWsDisposable?.dispose()
        connectionRestorer.stop()
        webSocket.disconnect()
    }

    override fun getHistory(
        channelName: String,
        params: GetMessagesParams
    ): Single<List<Message>> {
        return historyRetriever.getHistory(channelName, params)
    }

    override fun getMessage(
        channelName: String,
        messageId: String
    ): Single<Message> {
        return historyRetriever.getMessage(channelName, messageId)
    }

    override fun getMessages(
        channelName: String,
        messageIds: List<String>
    ): Single<Map<String, Message>> {
        return historyRetriever.getMessages(channelName, messageIds)
    }

    override fun observeConnectionState(): Observable<ConnectionState> {
        return connectionStateSubject
    }

    /**
     * Converts error events into stream errors, so a disconnect pushed onto responseSubject fails
     * every send that is still waiting.
     */
    private fun getResponseOrThrowError(): ObservableTransformer<SocketEvent, SystemMessageRaw> {
        return ObservableTransformer { upstream ->
            upstream.flatMap {
                if (it.isError()) {
                    return@flatMap Observable.error<SystemMessageRaw>(it.error!!)
                } else {
                    return@flatMap Observable.just(it.event!!)
                }
            }
        }
    }

    private fun performMessageSending(channelName: String, message: Message) {
        val messageRaw = toMessageRaw(message)
        // Only user and system raw messages can be wrapped; any other type throws inside
        // fromAction and becomes the Completable's error.
        val payload = when (messageRaw) {
            is UserMessageRaw -> MessagePayload(channelName, messageRaw)
            is SystemMessageRaw -> EventPayload(channelName, messageRaw)
            else -> throw IllegalArgumentException("Can't send message: $message")
        }
        val payloadMessage = gson.toJson(payload)
        webSocket.send(payloadMessage)
    }

    private fun scheduleWsDisconnect() {
        SoulLogger.d("WS", "Disconnection scheduled")
        // Observable.timer runs on RxJava's computation scheduler by default, so disconnect is
        // called from that thread after the delay.
        disconnectWsDisposable = Observable.timer(DISCONNECT_WS_DELAY_SEC, TimeUnit.SECONDS)
            .subscribe(
                { disconnect() },
                { e ->
                    SoulLogger.e("WS", message = "Disconnecting by timer failed", throwable = e)
                }
            )
    }

    private fun waitForServerResponse(
        sentMessage: UserMessage
    ): Completable {
        val messageId = sentMessage.id
        return responseSubject
            .compose(getResponseOrThrowError())
            .filter {
                // Replies for other message ids are dropped, so concurrent sends each complete
                // only on their own reply.
                when (it) {
                    is AcknowledgmentMessageRaw -> it.acknowledgmentData.id == messageId
                    is FailedMessageRaw -> it.failedData.id == messageId
                    else -> false
                }
            }
            .map {
                // A failure reply becomes an error carrying the server's error text; an
                // acknowledgment maps to Unit and lets firstOrError complete.
                when (it) {
                    is FailedMessageRaw -> throw IllegalArgumentException(it.failedData.error)
                    else -> Unit
                }
            }
            .timeout(
                SEND_MESSAGE_TIMEOUT_SEC,
                TimeUnit.SECONDS,
                Observable.error<Unit>(ConnectionException.ServerNotRespondingException())
            )
            .firstOrError()
            .ignoreElement()
    }

    private inner class WSListener : WebSocketListener {

        override fun onMessageReceived(message: String) {
            val payload = gson.fromJson(message, Payload::class.java)
            // Payloads that are neither a message nor an event are ignored.
            when (payload) {
                is MessagePayload -> handleIncomingMessage(payload)
                is EventPayload -> handleIncomingEvent(payload)
                else -> {
                    // do nothing
                }
            }
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            // Pushing an error here fails pending sends at once instead of waiting for the
            // timeout; a state without an error gets a generic IllegalStateException.
            if (state is ConnectionState.DISCONNECTED) {
                responseSubject.onNext(
                    SocketEvent(state.error ?: IllegalStateException("WS disconnected"))
                )
            }
            connectionStateSubject.onNext(state)
        }

        private fun handleIncomingMessage(payload: MessagePayload) {
            val channelName = payload.channel
            val incomingMessage = payload.message
            // The user id is passed as stored, possibly null, unlike the history mapper, which
            // fails when it is missing.
            val message = mapToMessage(authStorage.userId, incomingMessage)
            messagesSubject.onNext(MessageWrapper(channelName, message))
        }

        private fun handleIncomingEvent(payload: EventPayload) {
            val incomingEvent: MessageRaw = payload.event

            // Acknowledgments and failures go only to responseSubject; any other event is mapped
            // like a chat message and delivered to messages subscribers.
            when (incomingEvent) {
                is AcknowledgmentMessageRaw,
                is FailedMessageRaw -> {
                    responseSubject.onNext(SocketEvent(incomingEvent as SystemMessageRaw))
                }
                else -> {
                    val channelName = payload.channel
                    val event = incomingEvent
                    val message = mapToMessage(authStorage.userId, event)
                    messagesSubject.onNext(MessageWrapper(channelName, message))
                }
            }
        }
    }
}
