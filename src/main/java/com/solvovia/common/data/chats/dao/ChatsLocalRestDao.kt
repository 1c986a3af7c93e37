/*
 * Keeps a local chat store in step with a remote one and answers reads from the local side. A full
 * refresh replaces all local chats with the remote list. It also stores each chat's last user
 * message, any replied-to message missing locally, and each chat's first participant as a user.
 * Loading from a date adds only newer chats, and a single-chat flow fetches remotely only when no
 * local copy exists.
 */
package com.solvovia.common.data.chats.dao

import app.di.domain.ChatsDao
import com.solvovia.common.arch.DefaultDispatcherProvider
import com.solvovia.common.arch.DispatcherProvider
import com.solvovia.common.data.chats.source.ChatsLocalSource
import com.solvovia.common.data.chats.source.ChatsRemoteSource
import com.solvovia.common.data.messages.source.MessagesLocalSource
import com.solvovia.common.data.messages.source.MessagesRemoteSource
import com.solvovia.common.data.users.users.UsersDao
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.feedusers.toFeedUser as toAppUser

class ChatsLocalRestDao(
    private val remoteSource: ChatsRemoteSource,
    private val localSource: ChatsLocalSource,
    private val messagesLocalSource: MessagesLocalSource,
    private val messagesRemoteSource: MessagesRemoteSource,
    private val usersDao: UsersDao,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
) : ChatsDao {

    /**
     * Fetches the replied-to message only when the local store lacks it, and keeps just the user
     * messages from the result.
     */
    private suspend fun downloadReplyMessageIfNeeds(messageId: String, chat: Chat) {
        if (!messagesLocalSource.contains(chat.id, messageId)) {
            val replyMessages = messagesRemoteSource.getMessages(chat.channelName, listOf(messageId))
            messagesLocalSource.update(chat.id, replyMessages.filterIsInstance<UserMessage>())
        }
    }

    private suspend fun refreshChats() {
        val chats = remoteSource.observeChats()
        chats.forEach {
            val message = it.lastMessage
            if (message is UserMessage) {
                messagesLocalSource.put(it.chat.id, listOf(message), true)
                // The isNullOrEmpty check is what makes the !! below safe, and an empty reply id
                // is treated as no reply.
                if (message.reply.isNullOrEmpty().not()) {
                    downloadReplyMessageIfNeeds(message.reply!!, it.chat)
                }
            }
        }
        val cach = chats.map { it.chat }
        // Only the first participant of each chat is cached as a user, and chats with no
        // participants or no user are skipped.
        cach.mapNotNull {
            it.participants.firstOrNull()?.user?.toAppUser()
        }.forEach {
            // Each cache write is awaited in turn before the local chat list is replaced.
            usersDao.cacheUser(it).await()
        }
        localSource.replace(cach)
    }

    override suspend fun loadChatsFrom(date: Date): List<ChatWrapper> {
        // Only chats changed strictly after the given date are requested
        val chats = remoteSource.loadChats(Date(date.time + 1))
        chats.map { it.chat }.also {
            it.forEach {
                it.participants.firstOrNull()?.user?.let { user ->
                    usersDao.cacheUser(user.toAppUser()).await()
                }
            }
            // Unlike refreshChats, this adds chats with put rather than replacing the whole list,
            // and it returns the remote wrappers as they came.
            localSource.put(it)
        }
        return chats
    }

    override fun observeChat(chatId: String): Flow<Chat?> =
        localSource.observeChat(chatId)
            .onStart {
                // Runs before collection starts, so a chat missing locally is fetched and stored,
                // then emitted by the local flow.
                if (localSource.getChat(chatId) == null) {
                    val chat = remoteSource.getChat(chatId)
                    localSource.put(chat)
                }
            }

    override suspend fun removeChat(chatId: String) {
        withContext(dispatchers.ioDispatcher) {
            // The remote delete comes first, so if it throws, the local copy is kept.
            remoteSource.deleteChat(chatId)
            localSource.delete(chatId)
        }
    }

    override suspend fun markAsRead(chatId: String) {
        withContext(dispatchers.ioDispatcher) {
            // Opening the chat remotely returns the updated chat, which overwrites the local copy.
            val chat = remoteSource.openChat(chatId)
            localSource.put(chat)
        }
    }

    override suspend fun getChat(chatId: String): Chat? = withContext(dispatchers.ioDispatcher) { localSource.getChat(chatId) }

    override suspend fun getChatsForUser(userId: String?): List<Chat> =
        withContext(dispatchers.ioDispatcher) {
            // first() takes one snapshot of the local list instead of observing it.
            localSource.getAll().first()
                .let { list ->
                    if (userId != null) {
                        // A chat is kept when any participant has the given id, and a null userId
                        // returns every chat.
                        list.filter { chat -> chat.participants.any { it.userId == userId } }
                    } else {
                        list
                    }
                }
        }

    override fun observeChats(refresh: Boolean): Flow<List<Chat>> = flow {
        // The check runs on each collection, refreshing when the local store has not yet been
        // replaced or when the caller asks for it.
        if (localSource.replaced.not() || refresh) {
            refreshChats()
        }
        emitAll(localSource.getAll())
    }

    override suspend fun saveChat(chat: Chat) = withContext(dispatchers.ioDispatcher) { localSource.put(chat) }

    override suspend fun archiveChat(chatId: String) {
        withContext(dispatchers.ioDispatcher) {
            // Archiving removes only the local copy, and the remote chat is left as it is.
            localSource.delete(chatId)
        }
    }
}
