/*
 * Runs a bottom navigation bar. A tab tap publishes the tab on a shared bus and opens it through
 * the router. The presenter changes its selected tab only when the bus emits, so a tab published
 * from anywhere updates the view. Interactor notifications turn the feed and chat-list indicators
 * on, but never for the selected tab. doOnStart must run before bus emissions are seen, and stop
 * disposes that subscription and clears the interactor.
 */
package com.solvovia.bottombar

import notification.events.BottomBarNotification
import com.solvovia.bottombar.ui.TabSwitchingBus
import com.solvovia.common.arch.Presenter
import com.solvovia.common.util.ErrorHandler
import com.solvovia.common.util.ErrorView
import io.reactivex.disposables.Disposable
import lifecycle.LifecycleCallbacks
import notifications.rx.NotificationsSubscriber
import timber.log.Timber

class BottomBarPresenter(
    private val interactor: NotificationsSubscriber,
    private val router: LifecycleCallbacks,
    private val tabSwitchingBus: TabSwitchingBus
) : Presenter<BottomBarView>() {

    enum class Tab {
        ChatList,
        Feed,
        Profile
    }

    /**
     * This is null until the bus first emits. While it is null, no tab is shown and no indicator
     * is cleared.
     */
    private var selectedTab: Tab? = null

    private var tabSubscription: Disposable? = null

    // every error is silently ignored
    override val errorHandler: ErrorHandler = SilentErrorHandler(viewOf = { view })

    override fun onAttachedChanged(attached: Boolean) {
        super.onAttachedChanged(attached)
        // Re-applies the remembered tab so a newly attached view matches it. The view? calls do
        // nothing when no view is present.
        updateViewForSelectedTab()
    }

    fun doOnStart() {
        observeSelectedTabChanges()
        interactor.subscribeToNotificationStream(onNext = ::onNotificationReceived, onError = ::onError)
    }

    fun stop() {
        tabSubscription?.dispose()
        interactor.clear()
    }

    fun openChatList() {
        // selectedTab changes only through this bus emission, and only while the subscription from
        // observeSelectedTabChanges is live.
        tabSwitchingBus.emitTab(Tab.ChatList)
        router.openChatList()
    }

    fun openFeed() {
        tabSwitchingBus.emitTab(Tab.Feed)
        router.openFeed()
    }

    fun openProfile() {
        tabSwitchingBus.emitTab(Tab.Profile)
        router.openProfile()
    }

    fun onRemoving(onReadyForRemoving: () -> Unit) {
        interactor.subscribeToClearedNotifications(onComplete = onReadyForRemoving, onError = ::onError)
    }

    private fun updateSelectedTab(tab: Tab) {
        // If the same tab is emitted again, it is ignored, so the view is not re-shown and the
        // indicator is not cleared a second time.
        if (selectedTab == tab) return
        selectedTab = tab
        updateViewForSelectedTab()
        clearCurrentIndicator()
    }

    private fun updateViewForSelectedTab() {
        when (selectedTab) {
            Tab.ChatList -> view?.showChatList()
            Tab.Feed -> view?.showFeed()
            Tab.Profile -> view?.showProfile()
            null -> Unit
        }
    }

    private fun clearCurrentIndicator() {
        when (selectedTab) {
            Tab.Feed -> {
                // Feed marks notifications read and ChatList handles pending ones. Each then hides
                // its own dot, while Profile clears nothing.
                interactor.subscribeToReadNotifications(onComplete = {}, onError = ::onError)
                view?.setFeedIndicatorVisible(false)
            }
            Tab.ChatList -> {
                interactor.subscribeToPendingNotifications(onComplete = {}, onError = ::onError)
                view?.setChatListIndicatorVisible(false)
            }
            else -> Unit
        }
    }

    private fun observeSelectedTabChanges() {
        // Disposing first means a second doOnStart call does not leave two subscriptions updating
        // the tab.
        tabSubscription?.dispose()

        tabSubscription = tabSwitchingBus.getTabSubject().subscribe(
            ::updateSelectedTab,
            Timber::e
        )
    }

    private fun onNotificationReceived(notification: BottomBarNotification) {
        val (hasNewLikes, hasNewChats, hasUnreadMessages) = notification
        view?.let {
            // For example, if hasNewLikes is true while Feed is selected, the dot stays hidden and
            // the clearCurrentIndicator call below handles the notification.
            it.setFeedIndicatorVisible(hasNewLikes && selectedTab != Tab.Feed)
            it.setChatListIndicatorVisible(
                (hasNewChats || hasUnreadMessages) && selectedTab != Tab.ChatList
            )
        }
        clearCurrentIndicator()
    }

    class SilentErrorHandler(viewOf: () -> ErrorView?) : ErrorHandler(viewOf) {
        override fun shouldSkipError(error: Throwable): Boolean = true
    }
}
