/*
 * Drives the chat list screen in a redux style. Chats, request state and the current user are each
 * mapped to ChatListAction values and merged into one change stream, and UI events are handled in
 * handleAction. Deletion progress arrives from ChatRemover through a listener and becomes per-chat
 * removing-state actions. While an observer is attached, a one-second timer pushes RowDisabled
 * into eventChannel, and opening a chat first pushes RowEnabled through a wrapped router.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import chat.model.ChatKey
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.arch.redux.ReduxViewModel
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase
import com.solvovia.common.util.ErrorHandler
import com.solvovia.common.util.rx.handleErrorAndRetry
import com.solvovia.common.util.rx.plusAssign
import com.solvovia.hole.screen.chats.chatList.domain.ChatRemover
import com.solvovia.hole.screen.chats.chatList.domain.DeletionListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import logging.Logger2
import app.analytics.ChatEventDelegate
import app.chat.routing.ChatRouting
import com.solvovia.common.analytics.soulAnalyticsInterfaces.ChatActivity
import app.di.domain.ChatsService
import java.util.Date
import java.util.concurrent.TimeUnit

class ChatListViewModel(
    private val chatsService: ChatsService,
    private val observeRequestStateUseCase: ObserveRequestStateUseCase,
    private val currentUserService: CurrentUserService,
    private val likesInfoUseCase: ObserveLikesInfoUseCase,
    private val chatRemover: ChatRemover,
    chatListRouter: ChatRouting,
    reducer: ChatListReducer,
    modelMapper: ChatListPresentationMapper,
    workers: RxWorkers,
) : ReduxViewModel<ChatListUiEvent, ChatListAction, ChatListState, ChatListPresentationModel>(
    workers,
    reducer,
    modelMapper
) {

    override val initialState = ChatListState()

    override val errorHandler = ErrorHandler { ScreenCallbacksImpl() }

    /**
     * All navigation goes through the wrapper so that RowEnabled is sent before a chat opens.
     */
    private val router: ChatRouting = ChatListRouterWrapper(chatListRouter)

    /**
     * Kept apart from disposables so that detaching can stop the timer on its own.
     */
    private var observeTimerDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null

    init {
        // Each deletion callback becomes a ChatRemovingState action: started gives RemovingIdle,
        // scheduled gives ScheduledRemoving with its date, completed gives RemovingNone, and
        // failed clears the state with null.
        chatRemover.setListener(object : DeletionListener {
            override fun onDeletionCompleted(chatId: String) {
                // RemovingNone is sent first and the coroutine below later replaces it with null,
                // so a completed deletion keeps its own state for a while before it is cleared.
                sendChange(ChatListAction.ChatRemovingState(chatId, ChatListAction.RemovingState.RemovingNone))
                launch { // clears the removing state after one second
                    delay(1000)
                    sendChange(ChatListAction.ChatRemovingState(chatId, null))
                }
            }

            override fun onDeletionFailed(chatId: String) {
                sendChange(ChatListAction.ChatRemovingState(chatId, null))
            }

            override fun onDeletionScheduled(chatId: String, date: Date) {
                sendChange(ChatListAction.ChatRemovingState(chatId, ChatListAction.RemovingState.ScheduledRemoving(date)))
            }

            override fun onDeletionStarted(chatId: String) {
                sendChange(ChatListAction.ChatRemovingState(chatId, ChatListAction.RemovingState.RemovingIdle))
            }
        })
    }

    override fun provideChangesObservable(): Observable<ChatListAction> {
        val chatsObservable = chatsService.observeChatList()
            .asObservable()
            .map<ChatListAction> { ChatListAction.Chats(it) }

        val currentUserObservable = currentUserService
            .observeCurrentUser()
            .map<ChatListAction> { ChatListAction.User(it) }

        val requestObservable = observeRequestStateUseCase
            .observeState()
            .map<ChatListAction> { ChatListAction.Request(it) }
            .toObservable()

        // Errors from the merged stream are reported through onError before handleErrorAndRetry is
        // applied to it.
        return chatsObservable
            .mergeWith(requestObservable)
            .mergeWith(currentUserObservable)
            .doOnError(::onError)
            .handleErrorAndRetry()
    }

    override fun handleAction(action: ChatListUiEvent) {
        when (action) {
            is ChatListUiEvent.ChatClick -> router.openChat(ChatKey.ChatId(action.chatId))
            is ChatListUiEvent.DeleteChatClick -> {
                // Whatever deletion ChatRemover already holds is forced before the clicked chat is
                // scheduled; onCleared makes the same forceDeletion call.
                chatRemover.forceDeletion()
                chatRemover.scheduleDeletion(action.chat)
            }
            is ChatListUiEvent.UndoDeleteClick -> chatRemover.cancelDeletion()?.let { chat ->
                sendChange(ChatListAction.ChatRemovingState(chat.id, null))
                // Reached only when cancelDeletion returns a chat, right after that chat's
                // removing state is cleared; a null result skips both steps.
                ChatEventDelegate.trackChatActivity(ChatActivity.UNDO_LEAVE, chat)
            }
        }
    }

    override fun onObserverAttached(isFirstAttach: Boolean) {
        // Called on every attach, not only the first, so each attach starts a new timer.
        observeTimerTick()
    }

    private fun observeTimerTick() {
        // Emits once at once and then every second. For an attach at t = 0, ticks land at 0 s, 1
        // s, 2 s and so on, and each one sends RowDisabled until onObserverDetached disposes the
        // subscription.
        disposables += Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(workers.observeWorker)
            .subscribe({
                eventChannel.setValue(ChatListRowState.RowDisabled)
            }, { Logger2.error(it) })
            .also { observeTimerDisposable = it }
    }

    override fun onObserverDetached() {
        observeTimerDisposable?.dispose()
        pendingDisposable?.dispose()
    }

    override fun onCleared() {
        super.onCleared()

        // The pending deletion is forced while the listener is still set, and only then is the
        // listener set to null.
        chatRemover.forceDeletion()
        chatRemover.setListener(null)
    }

    companion object

    private inner class ChatListRouterWrapper(private val router: ChatRouting) : ChatRouting {

        override fun openChat(chatId: ChatKey) {
            resetState()
            router.openChat(chatId)
        }

        private fun resetState() {
            eventChannel.setValue(ChatListRowState.RowEnabled)
        }
    }
}
