/*
 * Caches chat messages locally, along with stored date ranges ("pages") that record which spans of
 * each chat have been loaded, plus an in-memory pair of flags per chat saying whether the newest
 * and oldest ends are reached. Public methods convert between domain messages and storage DTOs
 * through MessageMapper and hand every storage operation to the abstract protected hooks that a
 * subclass implements. setDependencies must run before any call that reads the user id or merges
 * pages. put saves a batch and records a page for it, and updatePages merges that page into the
 * stored set through PageMerger. getMessages only reads inside the page that holds the reference
 * message.
 */
package com.solvovia.common.data.messages.source

import com.solvovia.common.domain.messages.ClearMessagesMode
import com.solvovia.common.util.maxDate
import com.solvovia.common.util.minDate
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.users.domain.model.TakeDownState
import messages.dto.ContactRequestSnapshot
import messages.dto.ContactSnapshotEntity
import messages.dto.MessageEntity
import messages.dto.MessagePageDto
import messages.dto.MessageWithContactRequestInfoDto
import messages.dto.SoulNotificationDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging.Logger2
import app.storage.UserPreferences
import java.util.Date
import kotlin.math.min

abstract class MessagesLocalSource {

    /**
     * Per-chat load flags held only in memory, so they are not persisted by this class;
     * clearMessages with ALL is the only place an entry is removed.
     */
    private val chatStates: MutableMap<String, ChatCacheData> = mutableMapOf()

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if a method uses them before
     * setDependencies has assigned them.
     */
    private lateinit var userStorage: UserPreferences
    private lateinit var pageMerger: PageMerger

    fun setDependencies(
        userStorage: UserPreferences,
        pageMerger: PageMerger,
    ) {
        this.userStorage = userStorage
        this.pageMerger = pageMerger
    }


    suspend fun getLastSentMessage(chatId: String): MessageEntity? {
        // Builds the list from every MessageStatus except PENDING and ERROR, passed as enum names
        // so the query can compare them with stored status strings.
        val statuses = MessageStatus.values()
            .filter { it != MessageStatus.PENDING && it != MessageStatus.ERROR }
            .map { it.name }
        return findLastMessageByStatuses(chatId, statuses)
    }

    suspend fun getSelfDestructiveOutgoingMessages(chatId: String): List<MessageEntity> {
        // The !! throws a NullPointerException when no user id is stored; every method here that
        // reads getUserId behaves the same way.
        val userId = userStorage.getUserId()!!
        val result = mutableListOf<MessageEntity>()
        result.addAll(getSelfDestructiveMessages(chatId, userId))
        return result
    }

    suspend fun markMessageDelivered(
        chatId: String,
        messageId: String,
    ): Boolean = updateDeliveryStatus(chatId, messageId) > 0

    suspend fun markSelfDestructiveMessageViewed(
        chatId: String,
        message: UserMessage,
    ): Boolean {
        // Only PhotoMessage is handled; any other type is logged and reported as not updated,
        // without touching storage.
        if (message !is PhotoMessage) {
            Logger2.error("unsupported type of self-destructive message")
            return false
        }
        return markSelfDestructiveViewed(chatId, message.id) > 0
    }

    fun getChatState(chatId: String): ChatCacheData? {
        return this.chatStates[chatId]
    }

    fun observeIncomingNotRead(): Flow<Map<String, List<UserMessage>>> {
        val userId = userStorage.getUserId()!!
        // Groups whatever observeMessages emits by chat id, so chats with no rows are missing from
        // the map; replies are passed as null, so replied-to messages are not attached.
        return observeMessages(userId).map { messages ->
            messages.groupBy(
                keySelector = { it.messageDto.chatId },
                valueTransform = {
                    MessageMapper.toUserMessage(userId, it, null)
                },
            )
        }
    }

    open suspend fun markNewestLoaded(chatId: String) {
        val state = this.chatStates[chatId]
        // copy keeps the other flag; a chat without an entry gets a fresh ChatCacheData with only
        // this flag set.
        this.chatStates[chatId] = state?.copy(areNewestLoaded = true)
            ?: ChatCacheData(areNewestLoaded = true)

        // For an empty chat the flag stays set but no page is written.
        val newestDate = getNewestMessage(chatId)?.date ?: return

        val currentPage = getLoadedRange(chatId)
        // Example: the newest page spans t1..t10 and the newest stored message is at t15, so the
        // page becomes t1..t15; with no page at all, a zero-length page t15..t15 is created. An
        // unchanged end date skips the write.
        val newPage = if (currentPage != null) {
            if (currentPage.endDate != newestDate) currentPage.copy(endDate = newestDate) else null
        } else {
            MessagePageDto.create(chatId, newestDate, newestDate)
        }
        newPage?.let { updatePages(chatId, it) }
    }

    open suspend fun markOldestLoaded(chatId: String) {
        val state = this.chatStates[chatId]
        this.chatStates[chatId] = state?.copy(areOldestLoaded = true)
            ?: ChatCacheData(areOldestLoaded = true)

        // Mirrors markNewestLoaded at the oldest end: the oldest page's start moves back to the
        // oldest stored message's date.
        val oldestDate = getOldestMessage(chatId)?.date ?: return

        val currentPage = getOldestLoadedRange(chatId)
        val newPage = if (currentPage != null) {
            if (currentPage.startDate != oldestDate) currentPage.copy(startDate = oldestDate) else null
        } else {
            MessagePageDto.create(chatId, oldestDate, oldestDate)
        }
        newPage?.let { updatePages(chatId, it) }
    }

    /**
     * Clears only areNewestLoaded; areOldestLoaded and the stored pages are left as they are.
     */
    open fun resetLoadState(chatId: String) {
        val state = this.chatStates[chatId]
        this.chatStates[chatId] =
            state?.copy(areNewestLoaded = false) ?: ChatCacheData(areNewestLoaded = false)
    }

    suspend fun markMessageRead(chatId: String, date: Date, after: Boolean): Boolean {
        val userId = userStorage.getUserId()!!
        // after picks which side of the date is marked read; the result is true when any row
        // changed.
        val updated = if (after) {
            markReadAfter(chatId, date, userId)
        } else {
            markReadBefore(chatId, date, userId)
        }
        return updated > 0
    }

    suspend fun getMessage(chatId: String, messageId: String): MessageData? {
        val userId = userStorage.getUserId()!!
        // Returns null when the message is not stored; the deletion flag is returned next to the
        // mapped message, which carries no reply.
        val chatMessage = findMessageById(chatId, messageId) ?: return null
        return MessageData(
            MessageMapper.toUserMessage(userId, chatMessage, null),
            chatMessage.messageDto.isDeleted
        )
    }

    open suspend fun getMessages(
        chatId: String,
        messageId: String,
        count: Int,
        after: Boolean,
    ): List<UserMessage> {
        // Returns empty when the reference message is not stored or its date lies outside every
        // loaded page; page bounds are inclusive on both ends.
        val refDate = findMessageDate(chatId, messageId) ?: return emptyList()
        val currentCachePage =
            getLoadedRanges(chatId).find { it.startDate <= refDate && it.endDate >= refDate }
                ?: return emptyList()

        // Only read messages within the cached page that contains the reference message
        val countPagesInBetween = if (after) {
            countMessagesBetween(chatId, currentCachePage.startDate, refDate)
        } else {
            countMessagesBetween(chatId, refDate, currentCachePage.endDate)
        }

        // The smaller number wins: asking for 50 when 12 are counted reads 12, and a count of 0
        // returns empty without a query.
        return getMessagesChunk(chatId, refDate, after, min(countPagesInBetween, count))
    }

    open suspend fun clearMessages(chatId: String, mode: ClearMessagesMode) {
        // ALL deletes pages, messages and the in-memory flags; BANNED only sets the take-down
        // state and keeps the messages; any other mode does nothing.
        when (mode) {
            ClearMessagesMode.ALL -> {
                deletePages(chatId)
                deleteAllMessages(chatId)
                chatStates.remove(chatId)
            }
            ClearMessagesMode.BANNED -> setTakeDownState(chatId, TakeDownState.BANNED)
            else -> Unit
        }
    }

    open suspend fun clearMessagesBefore(
        chatId: String,
        removeBeforeDate: Date,
    ): Boolean {
        val ranges = getLoadedRanges(chatId)
        val rangesToDelete = ranges.filter { it.endDate <= removeBeforeDate }

        val messageIds = rangesToDelete.map { it.id }
        deleteMessagesByIds(chatId, messageIds)
        // The result depends only on how many rows this date-based delete removed.
        val removed = deleteMessagesBefore(chatId, removeBeforeDate)
        return removed > 0
    }

    open suspend fun put(chatId: String, messages: List<UserMessage>, newest: Boolean) {
        // An empty batch is skipped, which also keeps first() and last() below from throwing on an
        // empty list.
        if (messages.isEmpty()) return
        saveMessagesInternal(messages, chatId)

        val sortedMessages = messages.sortedBy { it.date }
        val firstDate = sortedMessages.first().date
        val lastDate = sortedMessages.last().date
        val state = this.chatStates[chatId]
        val page = if (newest) {
            val currentPage = getLoadedRange(chatId)
            // Extend the newest page when the newest messages are already loaded
            if (state?.areNewestLoaded == true && currentPage != null) {
                MessagePageDto.create(
                    chatId,
                    minDate(currentPage.startDate, firstDate),
                    maxDate(currentPage.endDate, lastDate)
                )
            } else {
                MessagePageDto.create(chatId, firstDate, lastDate)
            }
        } else {
            MessagePageDto.create(chatId, firstDate, lastDate)
        }
        updatePages(chatId, page)

        // markNewestLoaded runs only for a newest batch whose chat was not yet flagged, which sets
        // the flag and stretches the newest page to the newest stored message.
        if (!newest || state?.areNewestLoaded == true) return
        markNewestLoaded(chatId)
    }

    /**
     * Saves without recording a page, so loaded ranges and flags stay unchanged.
     */
    open suspend fun update(chatId: String, messages: List<UserMessage>) {
        if (messages.isEmpty()) return
        saveMessagesInternal(messages, chatId)
    }

    suspend fun deleteMessages(chatId: String, messageIds: List<String>) {
        removeMessages(chatId, messageIds)
    }

    suspend fun getNewestId(chatId: String): String? =
        getNewestMessage(chatId)?.id

    suspend fun getOldestId(chatId: String): String? =
        getOldestMessage(chatId)?.id

    suspend fun contains(chatId: String, messageId: String): Boolean =
        findMessageRecord(chatId, messageId) != null

    fun observeLastMessage(chatId: String): Flow<UserMessage?> {
        val userId = userStorage.getUserId()!!
        return observeLastMessageFlow(chatId).map { dto ->
            dto?.let {
                MessageMapper.toUserMessage(userId, it, null)
            }
        }
    }

    /**
     * Reads all pages, adds the new one, merges them, then deletes every stored page and saves the
     * merged list. If savePages throws after deletePages, the chat is left with no pages.
     */
    private suspend fun updatePages(chatId: String, newPage: MessagePageDto) {
        val existingPages = getLoadedRanges(chatId).toMutableList()
        existingPages.add(newPage)
        val mergedPages = pageMerger.merge(existingPages)
        deletePages(chatId)
        savePages(mergedPages)
    }

    private suspend fun getMessagesChunk(
        chatId: String,
        refDate: Date,
        after: Boolean,
        count: Int,
    ): List<UserMessage> {
        // A zero count returns early, so no query or user-id lookup happens.
        if (count == 0) return emptyList()
        val userId = userStorage.getUserId()!!
        val chatMessages = if (after) {
            getMessagesAfter(chatId, refDate, count)
        } else {
            getMessagesBefore(chatId, refDate, count)
        }
        // Collects non-empty reply ids and removes duplicates, so all replied-to messages come
        // from a single lookup.
        val replyIds = chatMessages
            .mapNotNull { message -> message.messageDto.replyToMessageId?.takeIf { id -> id.isNotEmpty() } }
            .toSet()
            .toList()
        val replyMessages = findMessagesByIds(chatId, replyIds).associateBy { it.messageDto.id }
        return chatMessages.map { chatMessage ->
            val replyId = chatMessage.messageDto.replyToMessageId?.takeIf { it.isNotEmpty() }
            // A reply id whose message is not stored maps to null and the message is built without
            // a reply.
            val replyMessage = replyId?.let { id -> replyMessages[id] }
            MessageMapper.toUserMessage(userId, chatMessage, replyMessage)
        }
    }

    protected open suspend fun saveMessagesInternal(messages: List<UserMessage>, chatId: String) {
        // Each message is mapped once into a bundle; its parts are saved in the order messages,
        // requestDto, contactDto, notificationDto, and null parts are skipped.
        val chatDtos = messages.map { MessageMapper.toDto(chatId, it) }
        saveMessageEntities(chatDtos.map { it.messageDto })
        saveAttachments(chatDtos.mapNotNull { it.requestDto })
        saveReactions(chatDtos.mapNotNull { it.contactDto })
        saveNotifications(chatDtos.mapNotNull { it.notificationDto })
    }

    /**
     * Storage hooks for a subclass. Hooks that return Int are treated by callers as counts of
     * changed or removed rows, where anything above zero means success.
     */
    protected abstract fun observeMessages(userId: String): Flow<List<MessageWithContactRequestInfoDto>>
    protected abstract fun observeLastMessageFlow(chatId: String): Flow<MessageWithContactRequestInfoDto?>
    protected abstract suspend fun getNewestMessage(chatId: String): MessageEntity?
    protected abstract suspend fun getOldestMessage(chatId: String): MessageEntity?
    protected abstract suspend fun findLastMessageByStatuses(chatId: String, statuses: List<String>): MessageEntity?
    protected abstract suspend fun getSelfDestructiveMessages(chatId: String, userId: String): List<MessageEntity>
    protected abstract suspend fun markReadAfter(chatId: String, date: Date, userId: String): Int
    protected abstract suspend fun markReadBefore(chatId: String, date: Date, userId: String): Int
    protected abstract suspend fun markSelfDestructiveViewed(chatId: String, messageId: String): Int
    protected abstract suspend fun updateDeliveryStatus(chatId: String, messageId: String): Int
    protected abstract suspend fun findMessageById(chatId: String, messageId: String): MessageWithContactRequestInfoDto?
    protected abstract suspend fun findMessageDate(chatId: String, messageId: String): Date?
    protected abstract suspend fun findMessageRecord(chatId: String, messageId: String): MessageEntity?
    protected abstract suspend fun getMessagesAfter(chatId: String, refDate: Date, count: Int): List<MessageWithContactRequestInfoDto>
    protected abstract suspend fun getMessagesBefore(chatId: String, refDate: Date, count: Int): List<MessageWithContactRequestInfoDto>
    /**
     * Its result is used by getMessages as an upper limit on how many messages are read.
     */
    protected abstract suspend fun countMessagesBetween(chatId: String, start: Date, end: Date): Int
    protected abstract suspend fun findMessagesByIds(chatId: String, messageIds: List<String>): List<MessageWithContactRequestInfoDto>
    protected abstract suspend fun saveMessageEntities(entities: List<MessageEntity>)
    protected abstract suspend fun saveAttachments(attachments: List<ContactRequestSnapshot>)
    protected abstract suspend fun saveReactions(reactions: List<ContactSnapshotEntity>)
    protected abstract suspend fun saveNotifications(notifications: List<SoulNotificationDto>)
    protected abstract suspend fun deleteAllMessages(chatId: String)
    /**
     * Unlike the other delete hooks, this one takes Long ids; clearMessagesBefore passes page ids
     * to it.
     */
    protected abstract suspend fun deleteMessagesByIds(chatId: String, messageIds: List<Long>)
    protected abstract suspend fun deleteMessagesBefore(chatId: String, date: Date): Int
    protected abstract suspend fun removeMessages(chatId: String, ids: List<String>)
    /**
     * getLoadedRanges returns every page of a chat; getLoadedRange is treated as the page at the
     * newest end and getOldestLoadedRange as the page at the oldest end.
     */
    protected abstract suspend fun getLoadedRanges(chatId: String): List<MessagePageDto>
    protected abstract suspend fun getLoadedRange(chatId: String): MessagePageDto?
    protected abstract suspend fun getOldestLoadedRange(chatId: String): MessagePageDto?
    protected abstract suspend fun savePages(pages: List<MessagePageDto>)
    protected abstract suspend fun deletePages(chatId: String)
    protected abstract suspend fun setTakeDownState(chatId: String, state: TakeDownState)
}
