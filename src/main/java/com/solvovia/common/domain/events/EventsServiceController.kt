package com.solvovia.common.domain.events

import app.di.domain.ChatsDao
import app.messages.ChatMessagesRepository
import app.feedusers.FeedUserChangesRepository
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.data.contacts.ContactRequestsDao
import com.solvovia.common.data.users.users.UsersDao
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.users.UsersService
import com.solvovia.common.request.takedown.UserTakeDownHandler
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.events.domain.model.AnnouncementEvent
import com.solvovia.sdk.events.domain.model.ChatEvent
import com.solvovia.sdk.events.domain.model.ContactRequestEvent
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.events.domain.model.ReactionEvent
import com.solvovia.sdk.events.domain.model.UserEvent
import feed.FeedUserChange
import files.FileProvider2
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import takedown.CodePayload
import takedown.EmailPayload
import takedown.LinkPayload
import takedown.MessagePayload
import takedown.NicknamePayload
import takedown.TakeDownAction
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reads the server's events while started: applies each one to the local stores (chats and their
 * messages and files, users, feed users, contact requests, the current user's announcement and
 * take-down state), then hands it to every registered handler that accepts it.
 */
class EventsServiceController(
    private val sdk: SoulSdk,
    private val currentUserService: CurrentUserService,
    private val usersService: UsersService,
    private val messageService: ChatMessagesRepository,
    private val usersDao: UsersDao,
    private val chatsDao: ChatsDao,
    private val fileProvider: FileProvider2,
    private val contactRequestDao: ContactRequestsDao,
    private val feedUserUpdateHelper: FeedUserChangesRepository,
    private val workers: RxWorkers,
) {

    private val callbacks = CopyOnWriteArrayList<EventHandler>()

    private var subscription: Disposable? = null

    fun addCallback(handler: EventHandler) {
        callbacks.add(handler)
    }

    fun removeCallback(handler: EventHandler) {
        callbacks.remove(handler)
    }

    /**
     * Starts reading events; a second start while reading does nothing. Connection errors end the
     * reading, and the next start begins again.
     */
    fun start(refreshTime: Boolean = false) {
        if (subscription?.isDisposed == false) return
        subscription = sdk.events.observeEvents(refreshTime)
            .subscribeOn(workers.subscribeWorker)
            .concatMapIterable { it }
            .subscribe(::onEvent, Timber::e)
    }

    fun stop() {
        subscription?.dispose()
        subscription = null
    }

    private fun onEvent(event: Event) {
        try {
            runBlocking { apply(event) }
        } catch (e: Exception) {
            // A store that fails to take the event does not keep the handlers from it.
            Timber.e(e)
        }
        callbacks.filter { it.accepts(event) }.forEach { it.handleEvent(event) }
    }

    private suspend fun apply(event: Event) {
        takeDownAction(event.action)?.let { UserTakeDownHandler.onTakeDownAction(it, true) }
        when (event) {
            is ChatEvent -> if (event.action == EventAction.DELETION) {
                chatsDao.removeChat(event.chat.id)
                messageService.clearMessages(event.chat.id)
                withContext(Dispatchers.IO) { fileProvider.getChatDir(event.chat.id).deleteRecursively() }
            } else {
                chatsDao.saveChat(event.chat)
                // A new chat's texts that came before it was stored were skipped (messages of chats
                // unknown locally are not kept): the chats' refresh stores its last message.
                if (event.action == EventAction.ADDITION) chatsDao.observeChats(true).first()
            }
            is UserEvent -> {
                usersDao.getUser(event.user.id, refresh = true).await()
                feedUserUpdateHelper.emitChange(FeedUserChange.UserUpdated(event.user.id))
            }
            is ReactionEvent -> usersService.refreshUser(event.reaction.userId)
            is ContactRequestEvent -> contactRequestDao.updateCachedRequest(event.contactRequestData)
            is AnnouncementEvent -> currentUserService.fetchAnnouncement()
            else -> Unit
        }
    }

    /**
     * The take-down that the event's action reports, if any.
     */
    private fun takeDownAction(action: EventAction): TakeDownAction? = when (action) {
        EventAction.BANNED -> LinkPayload(null)
        EventAction.FROZEN -> CodePayload(null)
        EventAction.UNBANNED -> NicknamePayload(null)
        EventAction.PHOTO_REMOVED -> EmailPayload(null)
        EventAction.ANNOUNCEMENT_REMOVED -> MessagePayload(null)
        else -> null
    }
}
