/*
 * Watches stored messages grouped by chat and reports a status for those still SENT or DELIVERED.
 * A state flow of the active chat is combined with the app's visibility, and each new pair
 * replaces the running message observation through flatMapLatest. For every chat in an emitted
 * map, a single read date is sent when the app is visible and that chat is the active one;
 * otherwise each SENT message gets its own delivery report. Nothing is observed until start runs,
 * and stop cancels the job that start stored.
 */
package com.solvovia.common.domain.messages.helpers

import app.di.domain.ChatsDao
import app.messages.MessagesRepository2
import com.solvovia.common.util.AppVisibility
import com.solvovia.common.util.AppVisibilityTracker
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.common.util.coroutine.retryOnConnectionErrorFlow
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow

/**
 * Marks incoming messages as delivered or read.
 */
class MessageStatusSender(
    private val chatsDao: ChatsDao,
    private val messagesDao: MessagesRepository2,
    private val visibilityNotifier: AppVisibilityTracker,
    private val deliveredMarker: DeliverySender,
    private val readMarker: ReadSender
) {
    /**
     * Keeps only the latest chat, so setActiveChat never blocks, a newer value replaces an older
     * one, and a collection started again (a retry, or stop then start) still gets it.
     */
    private val activeChat = MutableStateFlow<Chat?>(null)
    /**
     * Stays null until start runs; stop cancels whatever job is held here.
     */
    private var statusJob: Job? = null

    init {
        // start with no active chat so that combine emits right away
        activeChat.tryEmit(null)
    }

    fun setActiveChat(chat: Chat?) {
        // tryEmit on a state flow cannot fail, and emitting a chat equal to the current one is
        // dropped, so it does not restart observation.
        activeChat.tryEmit(chat)
    }

    fun start(scope: CoroutineScope) {
        statusJob = startStatusSendingJob(scope)
    }

    fun stop() {
        statusJob.cancelJob()
    }

    private fun startStatusSendingJob(scope: CoroutineScope): Job {
        val activeChatFlow = activeChat
        val visibilityFlow = visibilityNotifier.visibilityObservable.asFlow()

        // combine waits for a value from both flows; with the chat starting at null, the first
        // visibility value is enough to emit. Switching the active chat from A to B cancels the
        // observation built for A and starts one for B.
        return combine(activeChatFlow, visibilityFlow) { chat, visibility ->
            chat to visibility
        }.flatMapLatest { (activeChat, appVisibility) ->
            observeMessages(activeChat, appVisibility)
        }.retryOnConnectionErrorFlow()
            .launchIn(scope)
    }

    /**
     * Empty maps are skipped and a map equal to the previous one is dropped. Each new observation
     * has no previous map yet, so its first map is always handled, even if an earlier observation
     * already handled the same data.
     */
    private fun observeMessages(
        activeChat: Chat?,
        appVisibility: AppVisibility
    ): Flow<Map<String, List<UserMessage>>> =
        messagesDao.observeMessagesByChat().filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .onEach { map ->
                map.forEach { entry ->
                    handleUnreadMessages(entry.key, entry.value, activeChat, appVisibility)
                }
            }

    private suspend fun handleUnreadMessages(
        chatId: String,
        messages: List<UserMessage>,
        activeChat: Chat?,
        appVisibility: AppVisibility
    ) {
        // Messages of a chat that chatsDao does not return are left untouched.
        val chat = chatsDao.getChat(chatId) ?: return

        val sent = ArrayList<UserMessage>()
        val delivered = ArrayList<UserMessage>()
        messages.forEach { message ->
            when (message.status) {
                MessageStatus.SENT -> sent.add(message)
                MessageStatus.DELIVERED -> delivered.add(message)
                else -> Unit // ignore
            }
        }
        // Avoids any report when every message has some other status.
        if (sent.isEmpty() && delivered.isEmpty()) return

        // Delivered messages are only covered by a read report; in the background they get no new
        // report.
        if (appVisibility == AppVisibility.VISIBLE && chatId == activeChat?.id) {
            markMessagesRead(chat, delivered, sent)
        } else {
            sent.forEach {
                deliveredMarker.sendDelivery(chat, it)
            }
        }
    }

    private suspend fun markMessagesRead(
        chat: Chat,
        delivered: List<UserMessage>,
        sent: List<UserMessage>
    ) {
        // The early return above ensures at least one message, so maxByOrNull finds one. If the
        // newest is at 1000 ms, the read date is 1001 ms.
        val lastUnreadMessage = (delivered + sent).maxByOrNull { it.date }!!
        // read date is one millisecond after the newest unread message
        val readDate = Date(lastUnreadMessage.date.time + 1)
        readMarker.sendRead(chat, readDate)
    }
}
