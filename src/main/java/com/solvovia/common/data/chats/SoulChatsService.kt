/*
 * Builds live chat streams by joining each stored chat with its first participant's profile,
 * latest message, draft and typing state, and passes delete, draft and read actions on to the
 * stores. The list stream follows the set of chat ids and rebuilds one combined per-chat flow for
 * each id whenever that set changes. A single chat is found by chat id or by user id. When it is
 * not found, the chat list is refreshed and the lookup is retried once. The list stream goes
 * through shared together with the channel holder kept on this service.
 */
package com.solvovia.common.data.chats

import com.solvovia.common.domain.chats.exceptions.ChatNotFoundException
import com.solvovia.common.domain.currentUser.UserMediaService
import com.solvovia.common.domain.messages.ClearMessagesMode
import com.solvovia.common.domain.messages.helpers.TypingManager
import com.solvovia.common.domain.users.UsersService
import com.solvovia.common.util.coroutine.retryWithConditionFlow
import com.solvovia.common.util.coroutine.shared
import com.solvovia.common.util.coroutine.throttleLatest
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.communication.chats.domain.model.Chat
import app.di.domain.ChatsDao
import app.di.domain.ChatsService
import app.di.domain.DraftsDao
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import message.factory.MessageFactory
import app.messages.MessagesRepository2
import chat.model.ChatKey
import chat.model.DirectChat
import app.providers.SetterProvider
import users.model.User2

class SoulChatsService(
    private val chatsDao: ChatsDao,
    private val messagesDao: MessagesRepository2,
    private val draftsDao: DraftsDao,
    private val usersService: UsersService,
    private val mediaService: UserMediaService,
    private val typingManager: TypingManager,
    private val chatMapper: MessageFactory
) : ChatsService {

    private val chatsChannel = SetterProvider<BroadcastChannel<List<DirectChat>>>()

    private fun getChatFlow(chatId: String): Flow<DirectChat> {
        // Starts as null, and filterNotNull below holds participantFlow back until a chat with a
        // first participant has arrived. The value is set only inside chatFlow's onEach, so it
        // changes only while combine collects chatFlow.
        val participantIdFlow = MutableStateFlow<String?>(null)

        val chatFlow = chatsDao.observeChat(chatId)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { participantIdFlow.value = it.participants.firstOrNull()?.userId }

        // flatMapLatest drops the previous user's stream when the chat's first participant
        // changes.
        val participantFlow = participantIdFlow.filterNotNull().flatMapLatest { getParticipantFlow(it) }

        // combine emits only once all five sources have emitted. A chat that never has a
        // participant therefore yields nothing. After throttleLatest(200), equal results are
        // dropped.
        return combine(
            chatFlow,
            participantFlow,
            messagesDao.observeMessage(chatId),
            draftsDao.observeDraft(chatId),
            getChatTypingFlow(chatId)
        ) { chat, participant, message, draft, type ->
            chatMapper.create(chat, participant, message, draft, participant.photo?.original?.url, type)
        }.throttleLatest(200)
            .distinctUntilChanged()
    }

    /**
     * A chat with no entry in the typing map maps to null. Dropping repeats stops typing changes
     * in other chats from re-emitting this one.
     */
    private fun getChatTypingFlow(chatId: String) =
        typingManager.typingStates.asFlow().map { it[chatId] }.distinctUntilChanged()

    private fun getChatsFlow(): Flow<List<DirectChat>> {
        // Passes false, unlike refreshChats, which passes true. Chats with no participants are
        // left out because getChatFlow needs a first participant.
        return chatsDao.observeChats(false)
            .map { chats ->
                chats
                    .filter { it.participants.isNotEmpty() }
                    .map { it.id }
                    .toSet()
            }
            .distinctUntilChanged()
            .flatMapLatest { chatIds ->
                val chatFlows = chatIds.map { getChatFlow(it) }
                // Combining an empty list would never emit, so an empty id set yields one empty
                // list instead. For example, the ids {a, b} give one list [chatA, chatB] after
                // both chat flows have emitted.
                if (chatFlows.isNotEmpty()) combine(chatFlows) { it.asList() } else flowOf(emptyList())
            }
    }

    private fun getParticipantFlow(participantId: String): Flow<User2> {
        // The user loaded by startWith comes first. After it come only the updates whose id
        // matches this participant.
        val observation = usersService.observeUser(participantId)
            .filter { user -> user.id == participantId }
            .toObservable()
            .startWith(usersService.loadUser(participantId).toObservable())
        return observation.asFlow().distinctUntilChanged()
    }

    /**
     * Runs in order: the chat record, then all messages, then the chat's audio. If a step throws,
     * the later steps do not run.
     */
    override suspend fun deleteChat(chatId: String) {
        chatsDao.removeChat(chatId)
        messagesDao.clearMessages(chatId, ClearMessagesMode.ALL)
        mediaService.deleteAudio(chatId)
    }

    override suspend fun saveDraft(chatId: String, draft: String) {
        draftsDao.saveDraft(chatId, draft)
    }

    override suspend fun updateChat(chat: Chat) {
        // A chat whose myOpen is true is left unchanged.
        if (!chat.myOpen) {
            chatsDao.markAsRead(chat.id)
        }
    }

    override fun observeChatList(): Flow<List<DirectChat>> = shared(getChatsFlow(), chatsChannel)

    override fun observeChatItem(identifier: ChatKey): Flow<DirectChat> {
        return flow {
            // For a user id, only the first chat list is checked for a chat whose first
            // participant is that user. If there is none, ChatNotFoundException is thrown at once.
            val chatId = when (identifier) {
                is ChatKey.ChatId -> identifier.chatId
                is ChatKey.UserId -> {
                    chatsDao.observeChats(false)
                        .map { chats ->
                            chats.find { it.participants.firstOrNull()?.userId == identifier.userId }
                                ?: throw ChatNotFoundException(identifier)
                        }
                        .first().id
                }
            }
            emit(chatId)
        }
            .flatMapLatest { getChatFlow(it) }
            .catch {
                // A 404 from the API becomes ChatNotFoundException so the retry predicate accepts
                // it. Any other error is rethrown as is. Only attempt 0 is retried, so a second
                // not-found reaches the collector.
                when (it) {
                    is ChatNotFoundException -> {
                        // refresh the chat list before the error is rethrown
                        refreshChats()
                    }
                    is SoulApiException -> {
                        if (it.httpCode == 404) throw ChatNotFoundException(identifier)
                    }
                }
                throw it
            }
            // retry once when the chat was not found on the first attempt
            .retryWithConditionFlow({ cause, attempt -> cause is ChatNotFoundException && attempt == 0L }, 1000)
            .distinctUntilChanged()
    }

    suspend fun refreshChats() {
        // Collects one emission and ignores its value. The call matters only for what
        // observeChats(true) does when collected.
        chatsDao.observeChats(true).first()
    }
}
