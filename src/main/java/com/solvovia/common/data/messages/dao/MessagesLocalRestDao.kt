/*
 * Keeps a chat's message history in a local store and fills it from a remote source: pages are
 * read locally first and fetched by date when a window is missing, with per-chat flags marking
 * that the newest or oldest end has been reached. Sends write an optimistic copy, then a SENT or
 * ERROR copy, and incoming remote events (user messages, read and delivery receipts, deletions)
 * are applied to the store. Changes reach observers through three broadcast channels. The
 * clearingHistory flag covers clear-and-refetch runs, so only clearing history-change signals get
 * out while one runs.
 */
package com.solvovia.common.data.messages.dao

import app.messages.MessagesRepository2
import com.solvovia.common.data.chats.source.ChatsLocalSource
import com.solvovia.common.data.messages.source.MessagesLocalSource
import com.solvovia.common.data.messages.source.MessagesRemoteSource
import com.solvovia.common.data.messages.dao.isAvailable
import com.solvovia.common.domain.messages.ClearMessagesMode
import com.solvovia.common.domain.messages.exceptions.AnchorMessageNotFoundException
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeleteMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ReadMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.StickerMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.common.util.coroutine.retryOnConnectionErrorFlow
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements MessagesRepository2 over three sources; every write goes to localSource, and
 * remoteSource is only read, sent to or asked to delete.
 */
class MessagesLocalRestDao(
    private val remoteSource: MessagesRemoteSource,
    private val localSource: MessagesLocalSource,
    private val chatsLocalSource: ChatsLocalSource
) : MessagesRepository2 {

    /**
     * Carries chatId with messages that observeChatMessages merges into its output; every trySend
     * on these channels ignores its result and never suspends, so a value that cannot be taken is
     * dropped.
     */
    private val newMessagesChannel = BroadcastChannel<Pair<String, List<Message>>>(1)
    /**
     * Carries single user messages to observeNewMessages: incoming ones and outgoing ones once the
     * send has succeeded.
     */
    private val userMessagesChannel = BroadcastChannel<Pair<String, UserMessage>>(1)
    /**
     * Carries the clearRequired flag of each history change; true means the stored history was
     * cleared, not just changed.
     */
    private val historyChangeChannel = BroadcastChannel<Boolean>(1)
    /**
     * True only while a clear-and-refetch run (markChatRead or a delete-before event) is in
     * progress; emitHistoryChange reads it.
     */
    private val clearingHistory = AtomicBoolean(false)

    /** The chats source, as the observe pieces beside this class read it. */
    internal val chatsSource: ChatsLocalSource get() = chatsLocalSource

    /**
     * Each remote message is resolved to a locally known chat, applied to the store, then emitted
     * as a one-element list keyed by chat id; the result also merges in what newMessagesChannel
     * carries.
     */
    override fun observeChatMessages(): Flow<Pair<String, List<Message>>> {
        return remoteSource.observeMessages()
            .mapNotNull { wrapper ->
                // Incoming messages of chats unknown locally are skipped
                val chat = chatsLocalSource.getChatId(wrapper.channelName)
                    ?.let { chatsLocalSource.getChat(it) }
                    ?: return@mapNotNull null
                // The channel name is taken from the stored chat, not from the wrapper, for the
                // reply fetches in handleIncomingMessage.
                Triple(chat.id, chat.channelName, wrapper.message)
            }
            .onEach { (chatId, channelName, message) ->
                handleIncomingMessage(chatId, channelName, message)
            }
            .map { (chatId, _, message) -> chatId to listOf(message) }
            // A connection error while handling one message (a reply's fetch) resubscribes, so
            // later messages still come.
            .retryOnConnectionErrorFlow()
            .catch { }
            .let { merge(newMessagesChannel.asFlow(), it) }
    }

    /**
     * Clears by the given mode and always emits a clearing change, even while clearingHistory is
     * set.
     */
    override suspend fun clearMessages(chatId: String, clearMode: ClearMessagesMode) {
        localSource.clearMessages(chatId, clearMode)
        emitHistoryChange(clearRequired = true)
    }

    /**
     * Deletes remotely up to the server's current date, wipes the local chat, marks both ends
     * loaded and refetches the newest batch, so later paging answers from the store.
     */
    override suspend fun markChatRead(chat: Chat) {
        val channelName = chat.channelName
        remoteSource.deleteMessages(channelName, SoulDateProvider.serverDate())
        // Set after the remote delete and before the local wipe, so non-clearing signals from
        // other calls made meanwhile are held back until the refetch ends.
        clearingHistory.set(true)
        localSource.clearMessages(chat.id, ClearMessagesMode.ALL)
        localSource.markOldestLoaded(chat.id)
        localSource.markNewestLoaded(chat.id)
        try {
            refreshNewestMessagesBatch(chat.id, channelName)
        } finally {
            // Runs in finally so a failed refetch still signals the clear and resets the flag; the
            // clearing signal passes whatever the flag holds.
            emitHistoryChange(clearRequired = true)
            clearingHistory.set(false)
        }
    }

    /**
     * Returns whether the remote send succeeded; only user messages are written locally, while
     * delivery and read receipts only update marks after a successful send.
     */
    override suspend fun isMessageSent(chat: Chat, message: Message): Boolean {
        if (message is UserMessage) {
            // The message is stored and announced with the status it arrived with before the
            // network call, so the UI shows it at once.
            localSource.put(chat.id, listOf(message), true)
            newMessagesChannel.trySend(Pair(chat.id, listOf(message)))
            emitHistoryChange(clearRequired = false)
        }
        return try {
            remoteSource.sendMessage(chat, message)
            when (message) {
                is UserMessage -> {
                    // Overwrites the stored copy with the SENT status; the message is sent to
                    // userMessagesChannel only after this.
                    val userMessage = message.copyWithStatus(MessageStatus.SENT)
                    localSource.put(chat.id, listOf(userMessage), true)
                    emitHistoryChange(clearRequired = false)
                    userMessagesChannel.trySend(chat.id to userMessage)
                }
                is DeliveryMessage -> localSource.markMessageDelivered(
                    chat.id,
                    message.deliveryData.id
                )
                is ReadMessage -> {
                    // Passes true here, whereas the incoming read receipt in handleIncomingMessage
                    // passes false.
                    localSource.markMessageRead(chat.id, message.lastReadMessageDate, true)
                }
                else -> Unit
            }
            true
        } catch (e: Exception) {
            if (message is UserMessage) {
                // On any exception a user message is stored again with the ERROR status and false
                // is returned; receipts leave the store unchanged.
                val userMessage = message.copyWithStatus(MessageStatus.ERROR)
                localSource.put(chat.id, listOf(userMessage), true)
                emitHistoryChange(clearRequired = false)
            }
            false
        }
    }

    override suspend fun getMessage(chatId: String, messageId: String): UserMessage? {
        // The store returns the message paired with a deleted flag; only the message is returned,
        // so deleted entries come back too.
        return localSource.getMessage(chatId, messageId)?.message
    }

    /**
     * Re-reads from the remote source the chat's stored self-destructive outgoing messages by id
     * and overwrites them, so their remote state is taken up; with none stored no remote call is
     * made.
     */
    override suspend fun refreshMessages(chat: Chat) {
        val chatId = chat.id
        val channelName = chat.channelName
        val messageIds = localSource.getSelfDestructiveOutgoingMessages(chatId).map { it.id }
        if (messageIds.isEmpty()) return
        val messages = remoteSource.getMessages(channelName, messageIds)
            .filterIsInstance<UserMessage>()
        localSource.update(chatId, messages)
        emitHistoryChange(clearRequired = false)
    }

    override fun observeNewMessages(): Flow<Pair<String, UserMessage>> {
        return userMessagesChannel.asFlow()
    }

    /**
     * Drops the message when it is not newer than the latest sent message stored: with the stored
     * one at 10:00 and this one at 10:00, it returns here and nothing changes.
     */
    override suspend fun sendMessage(chat: Chat, message: UserMessage) {
        val chatId = chat.id

        val localNewest = localSource.getLastSentMessage(chatId)
        if (localNewest != null && !message.date.after(localNewest.date)) {
            return
        }

        // Load state is reset before storing, so later paging re-checks both ends.
        localSource.resetLoadState(chatId)
        localSource.put(chatId, listOf(message), true)

        // A reply may point to a message that is not stored yet
        downloadReplyMessages(chatId, chat.channelName, listOf(message))

        // Null when the chat has no clearedTime; the change below is a clearing one only when
        // clearMessagesBefore returned true.
        val clear = chat.clearedTime?.let { date ->
            localSource.clearMessagesBefore(chatId, date)
        }
        newMessagesChannel.trySend(chatId to listOf(message))
        emitHistoryChange(clear == true)
    }

    override fun observeMessage(chatId: String): Flow<UserMessage?> {
        return localSource.observeLastMessage(chatId)
    }

    override fun observeMessagesByChat(): Flow<Map<String, List<UserMessage>>> {
        return localSource.observeIncomingNotRead()
    }

    /**
     * Emits the raw clearRequired flags from emitHistoryChange; no unread count is computed here.
     */
    override fun observeHasUnread(): Flow<Boolean> {
        return historyChangeChannel.asFlow()
    }

    override suspend fun loadMessages(
        chat: Chat,
        messageId: String?,
        count: Int,
        isForward: Boolean,
        includeAnchor: Boolean
    ): List<UserMessage> {
        // For available chats missing pages are fetched remotely; otherwise only stored messages
        // are read, with no end flags checked.
        return if (chat.isAvailable()) {
            if (messageId != null) {
                getNeighborMessages(chat, messageId, count, isForward, includeAnchor)
            } else {
                getNewest(chat, count)
            }
        } else {
            // Only stored messages are read here
            if (messageId == null) {
                getLocalNewest(chat.id, count)
            } else {
                localSource.getMessages(chat.id, messageId, count, after = isForward)
                    .filterAnchor(messageId, includeAnchor)
            }
        }
    }

    /**
     * Returns an empty list when the chat has no stored message; otherwise reads count messages
     * from the newest id with after set to true.
     */
    private suspend fun getLocalNewest(chatId: String, count: Int): List<UserMessage> {
        val newestId = localSource.getNewestId(chatId) ?: return emptyList()
        return localSource.getMessages(chatId, newestId, count, after = true)
    }

    /**
     * Answers from the store when it has any message beside the anchor; it goes remote only when
     * that side holds nothing and its end is not already known to be loaded.
     */
    private suspend fun getNeighborMessages(
        chat: Chat,
        messageId: String,
        count: Int,
        isForward: Boolean,
        includeAnchor: Boolean
    ): List<UserMessage> {
        val chatId = chat.id
        val local = localSource.getMessages(chatId, messageId, count, isForward)
        // The anchor alone does not count as a local result, since the store may return it with no
        // neighbours.
        val localFiltered = local.filter { it.id != messageId }

        // If we got some result locally, it's ok to return them
        if (localFiltered.isNotEmpty()) return local.filterAnchor(messageId, includeAnchor)

        val chatState = localSource.getChatState(chatId)

        // Reading backward from the newest stored message when the newest end is loaded yields
        // nothing more remotely.
        if (chatState != null && chatState.areNewestLoaded && !isForward) {
            if (localSource.getNewestId(chatId) == messageId) {
                // The anchor is the newest stored message and the newest ones are loaded
                return local.filterAnchor(messageId, includeAnchor)
            }
        }

        // Likewise, reading forward from the oldest stored message once the oldest end is loaded.
        if (chatState != null && chatState.areOldestLoaded && isForward) {
            if (localSource.getOldestId(chatId) == messageId) {
                // The anchor is the oldest stored message and the oldest ones are loaded
                return local.filterAnchor(messageId, includeAnchor)
            }
        }

        val remote = getRemoteAroundMessage(chatId, chat.channelName, messageId, isForward, count)
        // Stored with false as the third argument, where fetches of the newest messages pass true.
        localSource.put(chatId, remote, false)

        // The anchor is left out of the count because getRemoteAroundMessage may prepend it: with
        // count 20, an anchor plus 12 others gives 12, below 20, so that end is marked loaded.
        if (remote.count { it.id != messageId } < count) {
            if (isForward) {
                localSource.markOldestLoaded(chatId)
            } else {
                localSource.markNewestLoaded(chatId)
            }
        }
        // Re-reads the store so local and fetched messages come back merged in one window.
        return localSource.getMessages(chatId, messageId, count, isForward)
            .filterAnchor(messageId, includeAnchor)
    }

    /**
     * Drops the anchor message unless it is requested.
     */
    private fun List<UserMessage>.filterAnchor(
        anchorId: String,
        includeAnchor: Boolean
    ): List<UserMessage> {
        return if (includeAnchor) this else filterNot { it.id == anchorId }
    }

    /**
     * Serves the store only when the newest end is loaded and the chat has a stored message;
     * otherwise fetches count messages back from the server's current date.
     */
    private suspend fun getNewest(chat: Chat, count: Int): List<UserMessage> {
        val chatId = chat.id
        val chatState = localSource.getChatState(chatId)

        if (chatState != null && chatState.areNewestLoaded && localSource.getNewestId(chatId) != null) {
            return getLocalNewest(chatId, count)
        }

        val date = SoulDateProvider.serverDate()
        val newestMessages = getRemoteFromDate(chatId, chat.channelName, date, true, count)
        localSource.put(chatId, newestMessages, true)
        localSource.markNewestLoaded(chatId)
        // A short first page means the whole history arrived: with count 30 and 12 returned, both
        // ends are marked loaded.
        if (newestMessages.size < count) {
            localSource.markOldestLoaded(chatId)
        }

        return getLocalNewest(chatId, count)
    }

    /**
     * The anchor must be stored, or AnchorMessageNotFoundException is thrown; its date is the
     * remote paging position.
     */
    private suspend fun getRemoteAroundMessage(
        chatId: String,
        channelName: String,
        anchorId: String,
        isForward: Boolean,
        count: Int
    ): List<UserMessage> {
        val (anchor, deleted) = localSource.getMessage(chatId, anchorId)
            ?: throw AnchorMessageNotFoundException(anchorId)
        val date = anchor.date

        val messagesAfterDate = getRemoteFromDate(chatId, channelName, date, isForward, count)
        // The anchor is prepended unless it is marked deleted or already in the result, so a live
        // anchor appears exactly once.
        return if (deleted || messagesAfterDate.any { it.id == anchorId }) {
            messagesAfterDate
        } else {
            listOf(anchor) + messagesAfterDate
        }
    }

    /**
     * Non-user messages are dropped, and the messages they reply to are fetched into the store
     * before the list is returned.
     */
    private suspend fun getRemoteFromDate(
        chatId: String,
        channelName: String,
        from: Date,
        isForward: Boolean,
        count: Int
    ): List<UserMessage> {
        return remoteSource.getMessages(channelName, from, isForward, count)
            .filterIsInstance<UserMessage>()
            .also { messages ->
                downloadReplyMessages(chatId, channelName, messages)
            }
    }

    /**
     * With clearingHistory false every signal passes; with it true, only signals with
     * clearRequired true pass and the rest are dropped.
     */
    private fun emitHistoryChange(clearRequired: Boolean) {
        if (!clearingHistory.get() || clearRequired) {
            historyChangeChannel.trySend(clearRequired)
        }
    }

    /**
     * Asks for an unbounded count from the server's current date and stores the result; it changes
     * no end flags and emits nothing itself.
     */
    private suspend fun refreshNewestMessagesBatch(chatId: String, channelName: String) {
        val newestMessages = getRemoteFromDate(
            chatId,
            channelName,
            SoulDateProvider.serverDate(),
            true,
            Int.MAX_VALUE
        )
        localSource.put(chatId, newestMessages, true)
    }

    /**
     * The when has no else branch and serves as the return value, so it compiles only while these
     * branches cover every UserMessage subtype.
     */
    private fun UserMessage.copyWithStatus(status: MessageStatus): UserMessage {
        return when (this) {
            is TextMessage -> copy(status = status)
            is PhotoMessage -> copy(status = status)
            is LocationMessage -> copy(status = status)
            is AudioMessage -> copy(status = status)
            is StickerMessage -> copy(status = status)
            is ContactRequestCreatedMessage -> copy(status = status)
            is ContactRequestUpdatedMessage -> copy(status = status)
            is ContactAddedMessage -> copy(status = status)
            is CustomJsonMessage -> copy(status = status)
            is SoulNotificationMessage -> copy(status = status)
            is SoulPurchaseMessage -> copy(status = status)
            is SoulCallMessage -> copy(status = status)
            is HistoryClearedMessage -> copy(status = status)
            is SoulTakeDownMessage -> copy(status = status)
        }
    }

    /**
     * Fetches in one remote call the replied-to messages that are not yet stored: replies a, a and
     * b with b stored give the id set {a}; messages with no reply add nothing.
     */
    private suspend fun downloadReplyMessages(
        chatId: String,
        channelName: String,
        messages: List<UserMessage>
    ) {
        val loadedIds = messages.mapNotNull { it.reply }.filter { it.isNotEmpty() }
        val ids = loadedIds.filter { !localSource.contains(chatId, it) }.toSet()
        if (ids.isEmpty()) return
        val replies = remoteSource.getMessages(channelName, ids.toList())
            .filterIsInstance<UserMessage>()
        // Uses update rather than put, as refreshMessages does.
        localSource.update(chatId, replies)
    }

    /**
     * HistoryClearedMessage is a UserMessage, so its branch must stay before the UserMessage
     * branch to keep it from being stored and announced.
     */
    private suspend fun handleIncomingMessage(chatId: String, channelName: String, message: Message) {
        when (message) {
            is HistoryClearedMessage -> Unit
            is UserMessage -> {
                downloadReplyMessages(chatId, channelName, listOf(message))
                updateMessage(chatId, message)
                // Incoming and outgoing echoes both go to userMessagesChannel; updateMessage
                // decides separately whether newMessagesChannel also gets it.
                userMessagesChannel.trySend(chatId to message)
            }
            is ReadMessage -> {
                val changed = localSource.markMessageRead(
                    chatId,
                    message.lastReadMessageDate,
                    false
                )
                // Signals only when the store reports a change, so repeated receipts stay silent.
                if (changed) emitHistoryChange(false)
            }
            is DeliveryMessage -> {
                val changed = localSource.markMessageDelivered(chatId, message.deliveryData.id)
                if (changed) emitHistoryChange(false)
            }
            is DeleteMessage -> {
                val data = message.deleteData
                val messageId = data.id
                val before = data.before
                val messageIds = data.ids
                val selfDestructed = data.selfDestructed
                // The fields are checked in order: self-destructed with an id, then a single id,
                // then a non-empty id list, then a before date; an event with none of these
                // changes nothing.
                if (selfDestructed == true && messageId != null) {
                    // Returns from the whole handler when the viewed message is not stored.
                    val incoming = localSource.getMessage(chatId, messageId)?.message ?: return
                    val changed = localSource.markSelfDestructiveMessageViewed(chatId, incoming)
                    if (changed) emitHistoryChange(false)
                } else if (messageId != null) {
                    localSource.deleteMessages(chatId, listOf(messageId))
                    emitHistoryChange(clearRequired = false)
                } else if (!messageIds.isNullOrEmpty()) {
                    localSource.deleteMessages(chatId, messageIds)
                    emitHistoryChange(clearRequired = false)
                } else if (before != null) {
                    // Same clear-and-refetch run as markChatRead, limited to messages before the
                    // given date.
                    clearingHistory.set(true)
                    localSource.clearMessagesBefore(chatId, before)
                    try {
                        refreshNewestMessagesBatch(chatId, channelName)
                    } finally {
                        emitHistoryChange(clearRequired = true)
                        clearingHistory.set(false)
                    }
                }
            }
            else -> Unit
        }
    }

    override suspend fun updateMessage(chatId: String, message: UserMessage) {
        // Worked out before put, since after it contains is always true; only outgoing messages
        // not yet stored count as new.
        val offerNewMessage = !message.messageInfo.isIncoming && !localSource.contains(chatId, message.id)
        localSource.put(chatId, listOf(message), true)
        emitHistoryChange(clearRequired = false)
        if (offerNewMessage) {
            // Incoming messages are not sent here because observeChatMessages already emits them
            // from the remote stream.
            newMessagesChannel.trySend(chatId to listOf(message))
        }
    }
}
