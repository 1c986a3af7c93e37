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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import logging.Logger2
import app.messages.ChatMessagesRepository
import messages.MessagesRepository

class SoulMessagesService(
    private val soulMessages: SoulMessages,
    private val messagesDao: MessagesRepository,
    private val chatsDao: ChatsDao,
    private val typingManager: TypingManager,
    private val messageStatusSender: MessageStatusSender,
    private val lostMessagesDownloader: LostMessagesDownloader,
) : ChatMessagesRepository {
    private var observeJob: Job? = null
    private val messagesChannel = Channel<Pair<Chat, List<Message>>>(1)

    init {
        typingManager.attachRepository(this)
    }

    // Moves the chat's update time forward when the message is newer
    private suspend fun updateChatTime(chat: Chat, message: UserMessage) {
        val messageTime = message.date
        // Only a strictly later message time triggers a save, so equal or older messages cause no
        // write.
        if (chat.updatedTime.before(messageTime)) {
            val newChat = chat.copy(updatedTime = messageTime)
            chatsDao.saveChat(newChat)
        }
    }

    override fun addListener(scope: CoroutineScope) {
        typingManager.start()
        messageStatusSender.start(scope)
        lostMessagesDownloader.startObservingConnection(scope)
        observeJob = launchMessagesObserver(scope)
    }

    override fun stop() {
        cancelJob(observeJob)
        typingManager.stop()
        messageStatusSender.stop()
        lostMessagesDownloader.stopObservingConnection()
    }

    /**
     * Both collectors are launched inside this job, so cancelling observeJob stops both of them
     * together.
     */
    private fun launchMessagesObserver(scope: CoroutineScope) = scope.launch {
        messagesDao.observeNewMessages()
            .onEach { (chatId, message) ->
                val chat = chatsDao.getChat(chatId)
                // Messages for chats not stored locally leave no chat to update and are skipped.
                if (chat != null) {
                    updateChatTime(chat, message)
                }
            }
            .launchIn(this)

        messagesDao.observeChatMessages()
            .onEach { (chatId, messages) ->
                val chat = chatsDao.getChat(chatId)
                if (chat != null) {
                    // With capacity 1, a batch that arrives while another still waits for a
                    // collector is dropped: trySend never suspends, and its failure result is
                    // ignored here.
                    messagesChannel.trySend(chat to messages)
                } else {
                    // The batch is discarded and not retried later.
                    Logger2.error("Received message from unknown chat")
                }
            }
            .launchIn(this)
    }

    override fun observeMessagesWithChat(): Flow<Pair<Chat, List<Message>>> {
        // receiveAsFlow hands each batch to only one collector, so several collectors split the
        // batches between them rather than each seeing all of them.
        return messagesChannel.receiveAsFlow()
    }

    override suspend fun clearMessages(chatId: String, mode: ClearMessagesMode) =
        messagesDao.clearMessages(chatId, mode)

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
        // Converts the Rx stream with kotlinx-coroutines-rx2, so each collection opens its own
        // subscription.
        return soulMessages.observeConnectionState().asFlow()
    }
}
