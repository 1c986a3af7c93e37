/*
 * Feeds a chat screen through a single ChatListener. observeChatData starts flows for connection
 * state, the current user and the chat item. On the chat's first emission only, it also starts
 * flows for unread status in other chats, contact requests and the latest incoming user message,
 * and refreshes the participant. attach must run first, because every launch uses its lateinit
 * scope and photo provider. onChatMessages records analytics under a mutex and starts downloads
 * for photos the provider does not already hold, while downloadAudio streams audio state.
 */
package com.solvovia.hole.screen.chats.chatRoom.domain

import app.audio.AudioWrapper
import app.di.domain.ChatsService
import app.messages.ChatMessagesRepository
import app.user.CurrentUser2
import chat.model.ChatKey
import chat.model.DirectChat
import com.solvovia.common.arch.DefaultDispatcherProvider
import com.solvovia.common.arch.DispatcherProvider
import com.solvovia.common.domain.contacts.ContactsService
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.UserMediaService
import com.solvovia.common.domain.users.UsersService
import com.solvovia.common.util.coroutine.retryOnConnectionError
import com.solvovia.common.util.coroutine.retryOnConnectionErrorFlow
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.media.domain.model.GetAudioParams
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import users.model.User2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

class ChatDataProvider(
    private val usersService: UsersService,
    private val chatsService: ChatsService,
    private val messagesService: ChatMessagesRepository,
    private val contactsService: ContactsService,
    private val mediaService: UserMediaService,
    private val currentUserService: CurrentUserService,
    private val trackChatUseCase: ChatMessageAnalytics,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
) {

    /**
     * Set by attach; any method that launches work before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Returns the photos already held, or null; a null map counts as holding nothing, so every
     * eligible photo is downloaded.
     */
    private lateinit var photoProvider: () -> Map<GetPhotoParams, Photo>?

    interface ChatListener {
        fun onConnectionStateChanged(state: ConnectionState)
        fun onChatLoaded(chat: DirectChat)
        fun onUnreadInOtherChatsChanged(unread: Boolean)
        fun onCurrentUserUpdated(currentUser: CurrentUser2)
        fun onMessageReceived(message: UserMessage)
        fun onAudioStateChanged(audio: AudioWrapper)
        fun onPhotoDownloaded(params: GetPhotoParams, photo: Photo)
        fun onContactRequestReceived(request: ContactRequest?)
        fun onAudioIdReceived(audioId: String)
    }

    /**
     * Used by the audio and photo callbacks, which start outside observeChatData; while it is
     * null, their results are dropped through the safe calls.
     */
    private var listener: ChatListener? = null

    fun attach(
        coroutineScope: CoroutineScope,
        photoProvider: () -> Map<GetPhotoParams, Photo>?
    ) {
        this.coroutineScope = coroutineScope
        this.photoProvider = photoProvider
    }

    /**
     * Each call starts new collectors in the attached scope, and earlier ones keep running until
     * that scope is cancelled.
     */
    fun observeChatData(chatId: ChatKey, listener: ChatListener) {
        this.listener = listener

        messagesService.observeConnectionState()
            .onEach { listener.onConnectionStateChanged(it) }
            .launchIn(coroutineScope)

        observeCurrentUser().onEach { listener.onCurrentUserUpdated(it) }.launchIn(coroutineScope)

        // withIndex numbers the emissions, so index 0 runs the one-time setup below while
        // onChatLoaded fires on every chat update.
        observeChat(chatId).onEach { (index, chat) ->
            listener.onChatLoaded(chat)
            if (index == 0) {
                openChat(chat.chat)

                observeUnreadInOtherChats(chat.chat)
                    .onEach { listener.onUnreadInOtherChatsChanged(it) }
                    .launchIn(coroutineScope)

                observeContactRequest(chat.chat)
                    .onEach { listener.onContactRequestReceived(it) }
                    .launchIn(coroutineScope)

                // Emits only the last UserMessage of each list update for this chat; a list with
                // no UserMessage emits nothing.
                messagesService.observeMessagesWithChat()
                    .filter { (c, _) -> c.id == chat.chat.id }
                    .mapNotNull { (_, messages) ->
                        messages.filterIsInstance<UserMessage>().lastOrNull()
                    }
                    .onEach { listener.onMessageReceived(it) }
                    .launchIn(coroutineScope)

                coroutineScope.launch {
                    // Runs in its own coroutine, so the chat flow goes on to setActiveChat without
                    // waiting for the refresh.
                    usersService.refreshUser(chat.participantInfo.id)
                }
            }

            // Runs on every emission, so the repository's active chat always follows the latest
            // chat value.
            messagesService.setActiveChat(chat.chat)
        }.launchIn(coroutineScope)
    }

    /**
     * Only clears the active chat; collectors started by observeChatData keep running.
     */
    fun resetChat() {
        messagesService.setActiveChat(null)
    }

    fun onChatMessages(chat: DirectChat, messages: List<UserMessage>) {
        trackChat(chat.chat, chat.participantInfo, messages)
        downloadNotDownloadedPhotos(messages)
    }

    private fun observeChat(chatId: ChatKey): Flow<IndexedValue<DirectChat>> {
        return chatsService.observeChatItem(chatId)
            .flowOn(dispatchers.ioDispatcher)
            .retryOnConnectionErrorFlow()
            .withIndex()
    }

    private fun observeContactRequest(chat: Chat): Flow<ContactRequest?> {
        // Requests are watched when the first participant is missing or has a blank contact name,
        // or when expiresTime is non-zero. For example, a named contact with expiresTime 0 gets
        // emptyFlow, so onContactRequestReceived is never called.
        return if (chat.participants.firstOrNull()?.contactName.isNullOrBlank() || chat.expiresTime.time != 0L) {
            contactsService.observeRequests(chat.id, true)
                .retryOnConnectionErrorFlow()
        } else {
            emptyFlow()
        }
    }

    private fun observeCurrentUser(): Flow<CurrentUser2> {
        // distinctUntilChanged drops repeated equal users, so the listener is not told twice about
        // the same value.
        return currentUserService.observeCurrentUser()
            .asFlow()
            .distinctUntilChanged()
            .flowOn(dispatchers.ioDispatcher)
    }

    private fun observeUnreadInOtherChats(chat: Chat): Flow<Boolean> {
        return chatsService.observeChatList()
            .flowOn(dispatchers.ioDispatcher)
            .map { list -> list.any { it.unreadIncoming && it.chat.id != chat.id } }
            .distinctUntilChanged()
            .retryOnConnectionErrorFlow()
    }

    private fun openChat(chat: Chat) {
        coroutineScope.launch {
            // Called once per observeChatData, on the first emission; updateChat is retried on
            // connection errors.
            retryOnConnectionError(block = { chatsService.updateChat(chat) })
        }
    }

    fun downloadAudio(params: GetAudioParams, chatId: String) {
        mediaService.observeAudio(params, chatId)
            .flowOn(dispatchers.ioDispatcher)
            .catch { listener?.onAudioIdReceived(params.audioId) }
            .onEach { listener?.onAudioStateChanged(it) }
            .launchIn(coroutineScope)
    }

    private fun trackChat(chat: Chat, participant: User2, messages: List<UserMessage>) {
        coroutineScope.launch(dispatchers.ioDispatcher) {
            // The mutex makes successive onChatMessages batches go to analytics one at a time,
            // each awaited before the next starts.
            mutex.withLock {
                trackChatUseCase.trackMessages(chat, participant, messages).await()
            }
        }
    }

    private val mutex = Mutex()

    private fun downloadNotDownloadedPhotos(
        messages: List<UserMessage>
    ) {
        // For example, photo message A with album "a" and photo "p" quotes photo message B with a
        // blank album. B is filtered out, A becomes GetPhotoParams(sender, "a", "p"), and it is
        // downloaded only if the provider's map lacks that key.
        messages
            .flatMap { listOfNotNull(it, it.replyMessage) }
            .filterIsInstance<PhotoMessage>()
            .filter { !it.albumName.isBlank() && !it.photoId.isBlank() }
            .map { message ->
                GetPhotoParams(message.senderId, message.albumName, message.photoId)
            }
            .filter { photoProvider()?.containsKey(it) != true }
            .forEach {
                // Each photo gets its own coroutine, so downloads run in parallel and report in
                // whatever order they finish.
                coroutineScope.launch {
                    val photo = downloadPhoto(it)
                    listener?.onPhotoDownloaded(it, photo)
                }
            }
    }

    /**
     * Moves to the IO dispatcher and retries on connection errors; other failures propagate to the
     * coroutine launched in downloadNotDownloadedPhotos.
     */
    private suspend fun downloadPhoto(params: GetPhotoParams) =
        withContext(dispatchers.ioDispatcher) {
            retryOnConnectionError(block = {
                mediaService.loadPhoto(params).await()
            })
        }

}
