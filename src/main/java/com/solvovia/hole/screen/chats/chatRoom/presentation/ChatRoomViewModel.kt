/*
 * Drives a direct chat room screen. UI actions become state changes through handleChange, one-shot
 * effects on eventChannel, or calls to the interactor and contactsService. Each time an observer
 * attaches, a one-second timer starts feeding tickSubject into the changes stream. On the first
 * attach, the ViewModel also reads feature toggles, wires the paged message provider and registers
 * the chat listener. When the state first becomes ready, the saved draft is restored and the paged
 * message flow starts filling messagesLiveData. Two inner helpers read the same state:
 * ScrollMessagesHelper keeps a scroll target pending until the list contains it, and
 * ContactRequestSender lets only one contact request call run at a time.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.solvovia.common.arch.DefaultDispatcherProvider
import com.solvovia.common.arch.DispatcherProvider
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.arch.redux.EmptyUIEvent
import com.solvovia.common.arch.redux.ReduxViewModel
import com.solvovia.common.domain.chats.exceptions.ChatNotFoundException
import com.solvovia.common.domain.contacts.ContactsService
import com.solvovia.common.domain.messages.exceptions.AnchorMessageNotFoundException
import com.solvovia.common.domain.messages.exceptions.EmptyMessageException
import com.solvovia.common.features.data.FeaturesRepository
import com.solvovia.common.util.ErrorHandler
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.common.util.rx.plusAssign
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatDataProvider
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatRoomInteractor
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import chat.model.ChatKey
import chat.model.DirectChat
import chat.roomitems.ChatRoomStateMapper
import app.audio.AudioWrapper
import app.user.CurrentUser2
import app.chatroom.router.ChatRoomRouter
import logging.Logger2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import java.util.concurrent.TimeUnit

/**
 * Holds the chat room state and reacts to it; chatId is used only to register the chat listener,
 * and dispatchers defaults to DefaultDispatcherProvider so only the main dispatcher used in the
 * paging error path needs replacing.
 */
class ChatRoomViewModel(
    private val chatId: ChatKey,
    private val contactsService: ContactsService,
    private val interactor: ChatRoomInteractor,
    private val pageListProvider: MessagesPagedListProvider,
    private val router: ChatRoomRouter,
    private val featuresRepository: FeaturesRepository,
    chatRoomReducer: ChatRoomReducer,
    modelMapper: ChatRoomStateMapper,
    workers: RxWorkers,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
) : ReduxViewModel<ChatRoomAction, ChatRoomChange, ChatRoomState, ChatRoomPresentationModel>(
    workers = workers,
    reducer = chatRoomReducer,
    modelMapper = modelMapper,
) {

    /**
     * The coroutine currently collecting a paged list flow; observeMessages cancels it before
     * starting a new one, so only one flow writes to messagesLiveData at a time.
     */
    private var loadingJob: Job? = null

    /**
     * Becomes true on the first onChatLoaded; from then on a ChatNotFoundException no longer
     * closes the screen.
     */
    private var directChatLoaded = false
    /**
     * Set after a successful leave or a report; while true, detaching keeps the chat history
     * instead of clearing it.
     */
    private var chatLeaving = false

    /**
     * Kept separately from disposables so the tick can be stopped on every detach and started
     * again on the next attach.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Starts empty; the directChat and request getters throw until the matching fields are filled
     * by changes.
     */
    override var state: ChatRoomState = ChatRoomState.EMPTY

    private val messagesLiveData = MutableLiveData<PagedList<MessageListItem>>()
    val messagesData: LiveData<PagedList<MessageListItem>> = messagesLiveData

    private val scrollMessagesHelper = ScrollMessagesHelper()
    private val contactRequestSender by lazy {
        ContactRequestSender()
    }
    /**
     * Errors listed in shouldSkipError are still passed to onErrorHandled, which closes the screen
     * for a missing chat only if the chat was never loaded.
     */
    override val errorHandler: ErrorHandler = object : ErrorHandler({ ScreenCallbacksImpl() }) {
        override fun shouldSkipError(error: Throwable): Boolean {
            return error is ChatNotFoundException
                    || (error is SoulApiException && error.httpCode == 404)
                    || error is EmptyMessageException
                    || error is AnchorMessageNotFoundException
        }

        override fun onErrorHandled(error: Throwable, handled: Boolean) {
            if (error is ChatNotFoundException && !directChatLoaded) {
                closeChat()
            }
        }
    }

    /**
     * Emits once per timer tick; provideChangesObservable maps each emission with
     * InitializedMapper into a change.
     */
    private val tickSubject = PublishSubject.create<Unit>()
    private val changesLiveData = object : LiveData<Any>() {}
    private val eventLiveData: LiveData<Any> = changesLiveData

    /**
     * Throws IllegalStateException through error() if no chat is in the state, so report and
     * contact request paths depend on the chat having loaded.
     */
    private val directChat: DirectChat
        get() = state.directChat ?: error("Can't use DirectChat because it null")

    init {
        // The interactor gets a lambda rather than a snapshot, so each read sees the state current
        // at that moment.
        interactor.init(this) { state }
    }

    override fun provideChangesObservable(): Observable<ChatRoomChange> =
        tickSubject.map(InitializedMapper)

    override fun handleAction(action: ChatRoomAction) {
        // Runs before dispatch, so for a link click EmptyUIEvent is emitted before the OpenLink
        // effect.
        notifyUiIfNeeded(action)
        when (action) {
            is ChatRoomAction.InputChanged -> {
                // The state is updated first; typing status is sent with the same text afterwards.
                handleChange(ChatRoomChange.InputChanged(action.text))
                interactor.sendTypingStatus(action.text)
            }
            is ChatRoomAction.SendClicked,
            is ChatRoomAction.PhotoTaken,
            is ChatRoomAction.LocationSelected -> sendMessage(action)
            is ChatRoomAction.CameraCancelled ->
                handleChange(ChatRoomChange.WaitingForImagePickerResultChanged(false))
            is ChatRoomAction.ResendClicked -> interactor.resendMessage(action.messageId)
            is ChatRoomAction.ReloadClicked -> interactor.reloadMessage(action.messageId)
            is ChatRoomAction.MessagesInserted -> scrollMessagesHelper.handleScroll()
            is ChatRoomAction.ScrollCompleted -> pageListProvider.setActive(false)
            is ChatRoomAction.WebLinkClicked -> eventChannel.value = ChatRoomEffect.OpenLink(action.url)
            is ChatRoomAction.ImageClicked -> action.photoMessage.photoUrl?.let {
                eventChannel.value = ChatRoomEffect.ShowImageFullscreen(it)
            }
            is ChatRoomAction.MessageLongClick -> Unit
            is ChatRoomAction.AttachmentClicked -> {
                eventChannel.value = ChatRoomEffect.ShowAttachmentsPanel
            }
            is ChatRoomAction.ReplyMessageClick -> scrollToMessage(action.messageId)
            is ChatRoomAction.CancelReplyClick -> handleChange(ChatRoomChange.ReplyChanged(null))
            is ChatRoomAction.RequestClicked -> contactRequestSender.handle()
            is ChatRoomAction.ApproveRequest -> contactRequestSender.approveContactRequest()
            is ChatRoomAction.DeclineRequest -> contactRequestSender.declineContactRequest()
            is ChatRoomAction.CancelRequest -> contactRequestSender.cancelContactRequest()
            is ChatRoomAction.ToolbarNicknameChanged -> changeContactName(action)
            is ChatRoomAction.ToolbarBlock -> eventChannel.value = ChatRoomEffect.ShowBlockDialog
            is ChatRoomAction.ToolbarReport ->
                eventChannel.value = ChatRoomEffect.ShowReportDialog(directChat.participantInfo)
            is ChatRoomAction.BlockConfirmed -> leaveChat(true)
            is ChatRoomAction.ToolbarLeave -> leaveChat(false)
            is ChatRoomAction.ReportSent -> showReportSuccess()
            // The code has no unblocking: the unblock dialog is never asked for.
            is ChatRoomAction.UnblockConfirmed -> Unit
            is ChatRoomAction.BackPressed,
            is ChatRoomAction.ToolbarBack,
            is ChatRoomAction.ReportSuccessDismissed,
            is ChatRoomAction.BlockSuccessDismissed -> closeChat()
        }
    }

    private fun notifyUiIfNeeded(action: ChatRoomAction) {
        if (action is ChatRoomAction.WebLinkClicked) {
            eventChannel.value = EmptyUIEvent
        }
    }

    private fun changeContactName(action: ChatRoomAction.ToolbarNicknameChanged) {
        // Clears any pending event first; on failure onError is called and the exception rethrown,
        // so onSuccess runs only after a successful update.
        eventChannel.value = EmptyUIEvent
        launch {
            try {
                interactor.updateContactNote(action.nickname)
            } catch (e: Exception) {
                action.onError(e)
                throw e
            }
            action.onSuccess()
        }
    }

    private fun sendMessage(action: ChatRoomAction) {
        // Input and reply are read before any change, so the cleared reply and cleared input below
        // do not affect what is sent.
        val text = state.input
        val replyMessage = state.replyMessage
        if (action is ChatRoomAction.SendClicked) {
            // The input is cleared even when blank; for example, input of two spaces clears the
            // field and returns without sending and without dropping the reply.
            eventChannel.value = ChatRoomEffect.SetInput("")
            if (text.isBlank()) return
        } else {
            // Photo and location sends hide the panel and still pass the current text and reply
            // along.
            eventChannel.value = ChatRoomEffect.HideAttachmentsPanel
        }
        if (replyMessage != null) {
            // The reply bar is cleared only when a reply exists, avoiding a needless change.
            handleChange(ChatRoomChange.ReplyChanged(null))
        }
        interactor.sendMessage(action, text, replyMessage)
    }

    private fun scrollToMessage(messageId: String?) {
        // Returns without scrolling when neither an explicit id nor a reply message id is
        // available.
        val id = messageId ?: state.replyMessage?.id ?: return
        scrollMessagesHelper.scheduleScrollToReplied(id)
    }

    private fun closeChat() {
        router.close()
    }

    private fun fetchToggles() {
        // Runs once per first attach; the saving flag is taken from the fetched features, and any
        // failure goes to handleError without touching state.
        viewModelScope.launch {
            try {
                val features = featuresRepository.getFeatures().await()

                val savingEnabled = features.isChatSavingEnabled
                handleChange(ChatRoomChange.SavingChatEnabledChanged(savingEnabled))
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun leaveChat(sendBlock: Boolean) {
        launch {
            try {
                // The provider is switched on before deletion and switched back off only on
                // failure, since a successful leave ends the screen.
                pageListProvider.setActive(true)
                interactor.deleteChat(sendBlock)
            } catch (e: Exception) {
                Logger2.error(e)
                pageListProvider.setActive(false)
                handleError(e)
                return@launch
            }
            // Set before closing or showing the notice so the following detach skips clearing
            // history.
            chatLeaving = true
            if (sendBlock) {
                // A block with no known gender skips the success notice and closes directly.
                val gender = state.currentUser?.gender
                if (gender != null) {
                    eventChannel.value = ChatRoomEffect.ShowBlockSuccess(gender)
                } else {
                    closeChat()
                }
            } else {
                closeChat()
            }
        }
    }

    /**
     * The report flow left the chat on the server. As after a block, the history is kept and the
     * notice needs the user's gender; without it the screen closes directly.
     */
    private fun showReportSuccess() {
        chatLeaving = true
        // closeChat returns Unit, so this both closes the screen and leaves the function when
        // gender is missing.
        val gender = state.currentUser?.gender ?: return closeChat()
        eventChannel.value = ChatRoomEffect.ShowReportSuccess(gender, directChat.contactName)
    }

    private fun observeTimerTick() {
        // The interval starts at zero, so the first tick is immediate; the subscription also joins
        // disposables in addition to timerDisposable.
        disposables += Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(workers.observeWorker)
            .subscribe {
                // Each tick emits a NoOp effect and then pushes a tick into the changes stream.
                eventChannel.value = ChatRoomEffect.NoOp
                tickSubject.onNext(Unit)
            }
            .also {
                timerDisposable = it
            }
    }

    private fun initMessagesList() {
        // The provider gets a state getter, the interactor's message handler, an error callback
        // and this ViewModel as the coroutine scope.
        pageListProvider.init(
            { state },
            interactor::handleMessages,
            { error ->
                handleError(error)
                launch(dispatchers.mainDispatcher) {
                    // When the anchor message cannot be found, the list is restarted with no
                    // anchor on the main dispatcher, so a failed jump falls back to the default
                    // page.
                    if (error is AnchorMessageNotFoundException) {
                        observeMessages(null)
                    }
                }
            },
            this
        )
    }

    private fun observeChatData() {
        // Each callback is turned into a change, except onMessageReceived, which only schedules a
        // scroll to the new message.
        interactor.addListener(chatId, object : ChatDataProvider.ChatListener {
            override fun onChatLoaded(chat: DirectChat) {
                // Set before the change so that a later ChatNotFoundException is handled with the
                // chat already counted as loaded.
                directChatLoaded = true
                handleChange(ChatRoomChange.ChatOpened(chat))
            }

            override fun onPhotoDownloaded(params: GetPhotoParams, photo: Photo) {
                handleChange(ChatRoomChange.PhotoDownloaded(params, photo))
            }

            override fun onCurrentUserUpdated(user: CurrentUser2) {
                handleChange(ChatRoomChange.CurrentUserChanged(user))
            }

            override fun onAudioIdReceived(audioId: String) {
                handleChange(ChatRoomChange.AudioDownloadFailed(audioId))
            }

            override fun onUnreadInOtherChatsChanged(has: Boolean) {
                handleChange(ChatRoomChange.UnreadInOtherChatsChanged(has))
            }

            override fun onMessageReceived(message: UserMessage) {
                scrollMessagesHelper.scheduleScrollToNewest(message.id)
            }

            override fun onContactRequestReceived(request: ContactRequest?) {
                handleChange(ChatRoomChange.ContactRequestChanged(request))
            }

            override fun onAudioStateChanged(audio: AudioWrapper) {
                handleChange(ChatRoomChange.AudioDownloaded(audio))
            }

            override fun onConnectionStateChanged(connectionState: ConnectionState) {
                handleChange(ChatRoomChange.ConnectionStateChanged(connectionState))
            }
        })
    }

    private fun observeMessages(anchorId: String?) {
        // A null anchor loads the default page; any earlier collection is cancelled so an old
        // anchor cannot overwrite the new list.
        loadingJob.cancelJob()
        loadingJob = pageListProvider.getPagedListFlow(anchorId)
            .onEach { messagesLiveData.value = it }
            .launchIn(this)
    }

    override fun onStateChanged(oldState: ChatRoomState, newState: ChatRoomState) {
        // Only the transition from not ready to ready restores the draft and starts the list, so
        // both happen once per ready transition.
        if (!oldState.isReady && newState.isReady) {
            // Ready is taken to mean the chat is present, hence the non-null assertion; an empty
            // draft is not pushed into the input.
            newState.directChat!!.draft?.takeIf { it.isNotEmpty() }
                ?.let {
                    eventChannel.postValue(ChatRoomEffect.SetInput(it))
                }
            observeMessages(null)
        }

        // Later ready states invalidate the current list only when the provider decides the change
        // requires it.
        if (newState.isReady && pageListProvider.shouldInvalidate(oldState, newState)) {
            pageListProvider.invalidate(false)
        }
    }

    override fun onObserverAttached(firstAttach: Boolean) {
        // The timer restarts on every attach, while the data wiring below runs only on the first
        // attach so listeners and the provider are not registered twice.
        observeTimerTick()
        if (firstAttach) {
            fetchToggles()
            initMessagesList()
            observeChatData()
        }
    }

    override fun onObserverDetached() {
        // Detaching stops the tick, saves the draft and, unless the chat is being left, clears
        // history with false.
        timerDisposable?.dispose()
        interactor.saveDraft()
        if (!chatLeaving) {
            interactor.clearHistory(false)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCleared() {
        super.onCleared()
        // Clears the interactor cache and stops the provider's fetch executor after the base
        // cleanup.
        interactor.clearCache()
        pageListProvider.shutdownFetchExecutor()
    }


    /**
     * Keeps one pending scroll target: messageIdIsNewest picks between jumping to the bottom for a
     * new message and searching for a replied message, and handleScroll retries after each list
     * insertion.
     */
    private inner class ScrollMessagesHelper {
        private var messageId: String? = null // to scroll
        private var messageIdIsNewest = false
        private var newestJob: Job? = null
        private var repliedJob: Job? = null

        /**
         * A rendezvous channel: trySend succeeds only while the replied job is suspended waiting,
         * otherwise the signal is dropped and the next insertion tries again.
         */
        private val scrollChannel = Channel<Unit>()

        private fun findPosition(messageId: String): Int {
            // Scans from the newest item back to the oldest and returns -1 for a missing or empty
            // list; with three items where index 1 holds the id, it checks 2, then returns 1.
            val messages: List<MessageListItem> = messagesLiveData.value.orEmpty()

            for (position in messages.lastIndex downTo 0) {
                val current = messages[position]
                // Non-User items give a null id, which never equals the non-null target.
                val current_id = (current as? MessageListItem.User)?.messageId
                if (current_id == messageId) {
                    return position
                }
            }

            return -1
        }

        /**
         * Only the last (newest) item is checked. If it is the target, the view jumps to the
         * bottom. Otherwise the list is reloaded around the target and false keeps the scroll
         * pending for handleScroll.
         */
        private fun scrollTo(messageId: String): Boolean {
            val messages = messagesLiveData.value ?: return false
            if (messages.isEmpty()) return false

            // The newest message is the last item.
            val message = messages[messages.size - 1]
            return when (message) {
                is MessageListItem.MessageIdItem -> {
                    if (message.messageId == messageId) {
                        eventChannel.value = ChatRoomEffect.ScrollMessages(ScrollCommand.ToBottom)
                        true
                    } else {
                        observeMessages(messageId)
                        false
                    }
                }
                else -> false
            }
        }

        fun scheduleScrollToNewest(messageId: String) {
            // Both jobs are cancelled so only the latest target is pursued; an immediate success
            // clears the target, otherwise handleScroll retries on the next insertion.
            this.messageId = messageId
            messageIdIsNewest = true
            repliedJob.cancelJob()
            newestJob.cancelJob()
            newestJob = launch {
                if (scrollTo(messageId)) {
                    this@ScrollMessagesHelper.messageId = null
                }
            }
        }

        fun scheduleScrollToReplied(messageId: String) {
            this.messageId = messageId
            messageIdIsNewest = false
            newestJob.cancelJob()
            repliedJob.cancelJob()
            // Activates the provider, restarts the list around the target, then on each insertion
            // signal looks for the target; the first match scrolls to its position and ends the
            // loop.
            pageListProvider.setActive(true)
            repliedJob = launch {
                observeMessages(messageId)
                for (ignored in scrollChannel) {
                    val position = findPosition(messageId)
                    if (position >= 0) {
                        this@ScrollMessagesHelper.messageId = null
                        eventChannel.value = ChatRoomEffect.ScrollMessages(ScrollCommand.ToPosition(position))
                        break
                    }
                }
            }
        }

        fun handleScroll() {
            // Nothing is pending once a target has been reached or never set.
            val messageId = this.messageId ?: return

            if (messageIdIsNewest) {
                // The scheduled attempt is cancelled because this synchronous attempt replaces it.
                newestJob.cancelJob()
                if (scrollTo(messageId)) {
                    this.messageId = null
                }
            } else {
                scrollChannel.trySend(Unit)
            }
        }
    }

    private inner class ContactRequestSender {

        /**
         * True while a contact request call runs; new calls are ignored until the finally block
         * resets it.
         */
        private var active = false

        private val request: ContactRequest
            get() = state.contactRequest ?: error("Can't use ContactRequest because it null")

        /**
         * Emits Started, then the given change on success, or Stopped and the error on failure;
         * the flag is reset in all cases.
         */
        private fun performContactRequestAction(action: suspend () -> Unit, change: ChatRoomChange) {
            if (active) return

            launch {
                active = true
                handleChange(ChatRoomChange.Started)
                try {
                    action()
                    handleChange(change)
                } catch (e: Exception) {
                    handleChange(ChatRoomChange.Stopped)
                    handleError(e)
                } finally {
                    active = false
                }
            }
        }

        private fun performRequestSending() {
            // Chat id and participant id are read now, throwing if no chat is loaded.
            val chat = directChat
            val chatId = chat.chat.id
            val userId = chat.participantInfo.id
            performContactRequestAction({ contactsService.sendRequest(chatId, userId) },
                ChatRoomChange.Closed)
        }

        fun approveContactRequest() {
            // The request is captured before launching, so the call targets the request present at
            // click time and throws if there is none.
            val request = this.request
            performContactRequestAction({ contactsService.approveRequest(request) },
                ChatRoomChange.Cleared)
        }

        fun cancelContactRequest() {
            val request = this.request
            performContactRequestAction({ contactsService.cancelRequest(request.id) },
                ChatRoomChange.Refreshed)
        }

        fun declineContactRequest() {
            val request = this.request
            performContactRequestAction({ contactsService.removeRequest(request.id) },
                ChatRoomChange.Dismissed)
        }

        fun handle() {
            // Sends a new request when the state holds none and approves the existing one
            // otherwise.
            if (state.contactRequest == null) {
                performRequestSending()
            } else {
                approveContactRequest()
            }
        }
    }

    companion object
}
