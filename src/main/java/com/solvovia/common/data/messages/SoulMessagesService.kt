/*
 * Implements the chat-messages repository on top of a message store, a chat store and three
 * helpers for typing, read-status sending and lost-message download. addListener starts the
 * helpers and launches the message observer in the caller's scope, and stop cancels that observer
 * and shuts the helpers down, so the two are called as a pair. Single new messages move their
 * chat's stored update time forward. Batches are matched to their chat and republished on one
 * shared flow. Every other method passes straight through to the store or a helper.
 */
package com.solvovia.common.data.messages

import app.di.domain.ChatsDao
import com.solvovia.common.domain.messages.ClearMessagesMode
import com.solvovia.common.domain.messages.helpers.LostMessagesDownloader
import com.solvovia.common.domain.messages.helpers.MessageStatusSender
import com.solvovia.common.domain.messages.helpers.TypingManager
import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.SoulMessages
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import logging.Logger2
import app.messages.ChatMessagesRepository
import app.messages.MessagesRepository2

class SoulMessagesService(
    private val soulMessages: SoulMessages,
    private val messagesDao: MessagesRepository2,
    private val chatsDao: ChatsDao,
    private val typingManager: TypingManager,
    private val messageStatusSender: MessageStatusSender,
    private val lostMessagesDownloader: LostMessagesDownloader,
) : ChatMessagesRepository {
    private var observeJob: Job? = null
    /**
     * There is no replay, so a collector only gets batches emitted after it subscribes, and a
     * batch emitted while nobody collects is lost; up to 16 batches can wait for a slow collector.
     */
    private val messagesChannel = MutableSharedFlow<Pair<Chat, List<Message>>>(extraBufferCapacity = 16)

    init {
        // The typing manager gets a reference to this service at construction, before addListener
        // calls its start.
        typingManager.setMessagesService(this)
    }

    // Moves the chat's update time forward when the message is newer
    private suspend fun updateChatTime(chat: Chat, message: UserMessage) {
        val messageTime = message.date
        // The comparison is strict: for a chat updated at 10:00, a message dated 10:05 saves
        // 10:05, while one dated exactly 10:00 writes nothing.
        if (chat.updatedTime.before(messageTime)) {
            val newChat = chat.copy(updatedTime = messageTime)
            chatsDao.saveChat(newChat)
        }
    }

    override fun addListener(scope: CoroutineScope) {
        typingManager.start()
        messageStatusSender.start(scope)
        lostMessagesDownloader.startObservingConnection(scope)
        // The job is kept so stop can cancel it; both collectors launched inside it are its
        // children and end with it.
        observeJob = launchMessagesObserver(scope)
    }

    override fun stop() {
        observeJob.cancelJob()
        typingManager.dispose()
        messageStatusSender.stop()
        lostMessagesDownloader.stopObservingConnection()
    }

    private fun launchMessagesObserver(scope: CoroutineScope) = scope.launch {
        // launchIn(this) returns at once, so the two streams are collected side by side with no
        // ordering between them.
        messagesDao.observeNewMessages()
            .onEach { (chatId, message) ->
                val chat = chatsDao.getChat(chatId)
                // Messages from chats that are not stored are skipped here without logging, unlike
                // the batch path below.
                if (chat != null) {
                    updateChatTime(chat, message)
                }
            }
            .launchIn(this)

        messagesDao.observeChatMessages()
            .onEach { (chatId, messages) ->
                val chat = chatsDao.getChat(chatId)
                if (chat != null) {
                    // Every collector gets every batch; tryEmit never suspends, and a batch that
                    // finds the buffer full is dropped.
                    messagesChannel.tryEmit(chat to messages)
                } else {
                    Logger2.error("Received message from unknown chat")
                }
            }
            .launchIn(this)
    }

    override fun observeMessagesWithChat(): Flow<Pair<Chat, List<Message>>> {
        // Shared, so the typing manager and an open chat room each see every batch.
        return messagesChannel
    }

    override suspend fun clearMessages(chatId: String, clearMode: ClearMessagesMode) =
        messagesDao.clearMessages(chatId, clearMode)

    override suspend fun markRead(chat: Chat) = messagesDao.markChatRead(chat)

    override suspend fun isMessageSent(chat: Chat, message: Message): Boolean =
        messagesDao.isMessageSent(chat, message)

    override suspend fun updateMessage(chatId: String, message: UserMessage) =
        messagesDao.updateMessage(chatId, message)

    override suspend fun getMessage(chatId: String, messageId: String) =
        messagesDao.getMessage(chatId, messageId)

    override fun setTyping(chat: Chat, type: TypingType) {
        typingManager.emitTyping(chat, type)
    }

    override fun setActiveChat(chat: Chat?) {
        messageStatusSender.setActiveChat(chat)
    }

    override fun observeConnectionState(): Flow<ConnectionState> {
        // The Rx stream becomes a Flow, and each collector makes its own subscription.
        return soulMessages.observeConnectionState().asFlow()
    }
}
