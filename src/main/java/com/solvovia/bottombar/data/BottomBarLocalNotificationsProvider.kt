package com.solvovia.bottombar.data

import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import notification.events.BottomBarNotification
import notification.events.NewChatEvent
import notification.events.NewLikeEvent
import notification.events.UnreadMessageEvent
import notifications.rx.NotificationsProvider

/**
 * The bottom bar's unread dots, kept in storage: new likes (the feed tab), new chats started by
 * someone else and chats with unread incoming messages (the chats tab). Each batch of events,
 * filtered, sets the dots that it reports; opening a tab clears its dots.
 */
class BottomBarLocalNotificationsProvider(
    private val eventsProvider: NotificationEventsProvider,
    private val eventsFilter: NotificationEventsFilter,
    private val storage: NotificationStorage,
) : NotificationsProvider {

    override fun observeNotifications(): Observable<BottomBarNotification> =
        eventsProvider.observeNotificationEvents()
            .map { events ->
                val filtered = eventsFilter.filterEvents(events)
                val state = storage.getState()
                val newState = state.copy(
                    hasNewLikes = state.hasNewLikes || filtered.any { it is NewLikeEvent },
                    hasNewChats = state.hasNewChats ||
                        filtered.any { it is NewChatEvent && it.createdByParticipant },
                    hasUnreadMessages = state.hasUnreadMessages ||
                        filtered.any { it is UnreadMessageEvent && it.hasUnread },
                )
                storage.setState(newState)
                newState
            }
            .asObservable()
            .startWith(Observable.fromCallable { storage.getState() })

    /**
     * The chats tab is open: its dot goes.
     */
    override fun loadPendingNotifications(): Completable = Completable.fromAction {
        storage.setState(storage.getState().copy(hasNewChats = false, hasUnreadMessages = false))
    }

    /**
     * The feed tab is open: its dot goes.
     */
    override fun loadReadNotifications(): Completable = Completable.fromAction {
        storage.setState(storage.getState().copy(hasNewLikes = false))
    }

    /**
     * The bar is going away (the user signs out): every dot and the filter's memory go.
     */
    override fun loadClearedNotifications(): Completable = Completable.fromAction {
        storage.setState(BottomBarNotification(hasNewLikes = false, hasNewChats = false, hasUnreadMessages = false))
        eventsFilter.clear()
    }
}
