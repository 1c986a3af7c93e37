package com.solvovia.common.data.chats.source

import chat.ChatDto
import chat.ChatWithParticipantsDto
import chat.ParticipantDto
import com.solvovia.sdk.communication.chats.domain.model.Chat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Local cache of chats and their participants.
 */
abstract class ChatsLocalSource {
    fun getAll(): Flow<List<Chat>> {
        return observeAllEntities().map { entities -> entities.map { ChatMapper.toChat(it) } }
    }

    open suspend fun put(chat: Chat) {
        val entity = ChatMapper.toDto(chat)
        upsert(entity.chat)
        insertDetails(entity.participants)
    }

    open suspend fun put(chats: List<Chat>) {
        // Each chat goes through the same upsert as the single-chat put, one at a time.
        chats.forEach { chat ->
            val entity = ChatMapper.toDto(chat)
            upsert(entity.chat)
            insertDetails(entity.participants)
        }
    }

    open suspend fun replace(chats: List<Chat>) {
        clear()
        val oldIds = getIds()
        val newIds = chats.map { it.id }.toSet()
        // Only stored IDs missing from the new list are deleted; with stored a, b, c and new b, d,
        // chats a and c are removed.
        deleteByIds(oldIds - newIds)

        chats.forEach { chat ->
            val entity = ChatMapper.toDto(chat)
            upsert(entity.chat)
            insertDetails(entity.participants)
        }
        // Once set, this flag stays true, since only replace assigns it.
        replaced = true
    }

    suspend fun getChatId(chatId: String): String? {
        // Null means no chat is stored under chatId.
        return findChat(chatId)?.id
    }

    fun observeChat(chatId: String): Flow<Chat?> {
        return observeEntity(chatId).map { entity -> entity?.let { ChatMapper.toChat(it) } }
    }

    suspend fun getChat(chatId: String): Chat? {
        // Takes the first emission only, so this returns the current stored chat or null rather
        // than observing later changes.
        return observeChat(chatId).first()
    }

    suspend fun delete(chatId: String) {
        deleteById(chatId)
    }

    var replaced: Boolean = false
        private set

    protected abstract suspend fun deleteById(chatId: String)

    protected abstract suspend fun deleteByIds(chatIds: List<String>)

    protected abstract suspend fun clear()

    /**
     * Returns the [ChatDto] stored for the [chatId], or null
     */
    protected abstract suspend fun findChat(chatId: String): ChatDto?

    /**
     * Returns IDs of all stored chats
     */
    protected abstract fun getIds(): List<String>

    /**
     * Returns Flow that emits [ChatWithParticipantsDto] comprising all details of the chat
     * associated with the [chatId]
     */
    protected abstract fun observeEntity(chatId: String): Flow<ChatWithParticipantsDto?>

    /**
     * Returns Flow that emits list comprising all details of all chats
     */
    protected abstract fun observeAllEntities(): Flow<List<ChatWithParticipantsDto>>

    protected abstract suspend fun insert(chat: ChatDto)

    protected abstract suspend fun insertDetails(participants: List<ParticipantDto>)

    protected abstract suspend fun isUnchanged(chat: ChatDto): Int

    /**
     * [chat] is inserted only when [isUnchanged] returns 0.
     */
    private suspend fun upsert(chat: ChatDto) {
        // A nonzero result from isUnchanged skips the insert, but callers still insert the
        // participants afterwards.
        if (isUnchanged(chat) == 0) {
            insert(chat)
        }
    }
}
