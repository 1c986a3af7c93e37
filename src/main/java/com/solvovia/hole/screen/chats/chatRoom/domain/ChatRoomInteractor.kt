/*
 * Turns chat room screen actions into service calls for one direct chat. init must run first: it
 * stores the scope and a state provider, and attaches the data provider, so any earlier call fails
 * on an uninitialized lateinit field. Methods read the current screen state through the provider
 * at the moment they run, not a saved copy. Most work is launched in the given scope. Draft saving
 * runs in a separate scope with its own supervisor job.
 */
package com.solvovia.hole.screen.chats.chatRoom.domain

import app.analytics.ChatEventDelegate
import chat.model.ChatKey
import chat.model.DirectChat
import app.di.domain.ChatsService
import com.solvovia.common.analytics.soulAnalyticsInterfaces.ChatActivity
import com.solvovia.common.arch.DefaultDispatcherProvider
import com.solvovia.common.arch.DispatcherProvider
import com.solvovia.common.domain.contacts.ContactsService
import com.solvovia.common.domain.messages.helpers.MessageSender
import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.common.report.DeleteChatUseCase
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomAction
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomState
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.media.domain.model.GetAudioParams
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.messages.ChatMessagesRepository
import app.storage.UserPreferences
import app.feed.store.FeedUserStore

class ChatRoomInteractor(
    private val chatsService: ChatsService,
    private val messagesService: ChatMessagesRepository,
    private val contactsService: ContactsService,
    private val messageSender: MessageSender,
    private val chatDataProvider: ChatDataProvider,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val trackChatUseCase: ChatMessageAnalytics,
    private val userStorage: UserPreferences,
    private val usersCache: FeedUserStore,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
) {

    /**
     * Throws IllegalStateException when the state holds no direct chat, so every method using this
     * property needs a loaded chat. Methods that read state.directChat with a null check return
     * quietly instead.
     */
    private val directChat: DirectChat
        get() = state.directChat ?: error("Can't use DirectChat because it null")

    /**
     * Assigned only in init. Reading state before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stateProvider: () -> ChatRoomState
    private val state: ChatRoomState
        get() = stateProvider()

    private lateinit var coroutineScope: CoroutineScope

    suspend fun updateContactNote(name: String) {
        // Read once, so the chat id and the participant id come from the same state snapshot.
        val directChat = directChat
        val contactId = directChat.participantInfo.id
        contactsService.changeContactName(directChat.chat.id, contactId, name)
    }

    /**
     * Each loaded page: tracked for analytics, and its photos are downloaded.
     */
    fun handleMessages(messages: List<UserMessage>) {
        chatDataProvider.onChatMessages(directChat, messages)
    }


    fun init(coroutineScope: CoroutineScope, stateProvider: () -> ChatRoomState) {
        this.coroutineScope = coroutineScope
        this.stateProvider = stateProvider

        // The lambda calls the provider each time it runs, so the data provider always sees the
        // latest photos and not those present at init.
        chatDataProvider.attach(coroutineScope) { stateProvider().photos }
    }

    suspend fun deleteChat(withBlock: Boolean) {
        deleteChatUseCase.execute(directChat.chat, withBlock)
    }

    fun saveDraft() {
        // With no loaded chat, nothing is saved. state.input is read when the coroutine runs, not
        // when saveDraft is called.
        state.directChat?.chat?.id?.let { chatId ->
            CoroutineScope(coroutineScope.coroutineContext + SupervisorJob()).launch {
                // with supervisor job this scope is not canceled when coroutineScope is canceled
                chatsService.saveDraft(chatId, state.input)
            }
        }
    }

    fun sendTypingStatus(text: String) {
        val chat = state.directChat ?: return
        // Empty text sends nothing, and no separate stop-typing signal is sent from here.
        if (text.isNotEmpty()) {
            messagesService.setTyping(chat.chat, TypingType.TEXT)
        }
    }

    fun clearCache() {
        chatDataProvider.resetChat()
    }

    fun clearHistory(localOnly: Boolean) {
        coroutineScope.launch {
            val directChat = directChat
            // The local branch removes stored messages for this chat id. The other branch only
            // marks the chat read and tracks a CLEAR event; it deletes no messages here.
            if (localOnly) {
                messagesService.clearMessages(directChat.chat.id)
            } else {
                messagesService.markRead(directChat.chat)
                ChatEventDelegate.trackChatActivity(ChatActivity.CLEAR, directChat.chat)
            }
        }
    }

    fun addListener(chatId: ChatKey, listener: ChatDataProvider.ChatListener) {
        chatDataProvider.observeChatData(chatId, listener)
    }

    fun reloadMessage(messageId: String) {
        coroutineScope.launch {
            val directChat = directChat
            val message = messagesService.getMessage(directChat.chat.id, messageId)
            // Only audio messages are downloaded again. Any other message type, or a result that
            // is not an AudioMessage, leaves this method with no effect.
            if (message is AudioMessage) {
                val params = GetAudioParams(message.senderId, message.audioId)
                chatDataProvider.downloadAudio(params, directChat.chat.id)
            }
        }
    }

    fun resendMessage(messageId: String) {
        coroutineScope.launch {
            val directChat = directChat
            // When the chat is expired or the participant is inactive, the resend is skipped
            // without any signal to the caller.
            if (state.isExpired || directChat.participantInactive) return@launch

            messageSender.resendMessage(directChat.chat, messageId)
        }
    }

    fun sendMessage(action: ChatRoomAction, input: String, message: UserMessage?) {
        coroutineScope.launch {
            val directChat = directChat
            val replyId = message?.id
            // A new id is made on every call, but only the photo branch uses it. There it links
            // the photo source recorded for analytics to the file being sent.
            val uuid = UUID.randomUUID().toString()
            val chat = directChat.chat

            // Any other action throws IllegalArgumentException inside the launched coroutine. The
            // error therefore goes to the scope's exception handling, not to the caller of
            // sendMessage.
            when (action) {
                is ChatRoomAction.SendClicked -> {
                    messageSender.sendText(chat, input, replyId)
                }
                is ChatRoomAction.LocationSelected -> {
                    messageSender.sendUnknownLocation(chat, replyId)
                }
                is ChatRoomAction.PhotoTaken -> {
                    trackChatUseCase.setPhotoSource(uuid, action.source)
                    messageSender.sendPhotoFile(
                        chat,
                        action.source,
                        action.file,
                        uuid,
                        replyId,
                        action.selfDestructive
                    )
                }
                else -> throw IllegalArgumentException("Unknown action $action")
            }
        }
    }
}
