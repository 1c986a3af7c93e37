/*
 * Dagger bindings that assemble the bottom bar's notification pipeline. Events from
 * EventsServiceController and ChatsService come out of SoulNotificationEventsProvider. They are
 * filtered by an EventDeduplicator backed by ViewingSessionStore and combined with
 * SharedPreferences storage in BottomBarLocalNotificationsProvider. That provider feeds a
 * NotificationsSubscriber running on RxWorkers, which BottomBarPresenter receives along with a
 * TabNavigatorAdapter and the TabSwitchingBus. No method carries a scope annotation, so Dagger
 * builds a new instance for each request.
 */
package app.bottombar.di

import android.content.Context
import android.preference.PreferenceManager
import app.di.domain.ChatsService
import com.solvovia.bottombar.BottomBarPresenter
import com.solvovia.bottombar.data.BottomBarLocalNotificationsProvider
import com.solvovia.bottombar.data.EventDeduplicator
import com.solvovia.bottombar.data.NotificationEventsProvider
import com.solvovia.bottombar.data.NotificationStorage
import com.solvovia.bottombar.data.SharedPrefsNotificationStorage
import com.solvovia.bottombar.data.SoulNotificationEventsProvider
import com.solvovia.bottombar.ui.TabSwitchingBus
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.events.EventsServiceController
import lifecycle.LifecycleCallbacks
import notifications.rx.NotificationsProvider
import notifications.rx.NotificationsSubscriber
import storage.prefs.ViewingSessionStore
import dagger.Module
import dagger.Provides
import navigation.MainFlowNavigator
import navigation.TabNavigatorAdapter

@Module
class BottomBarModule {

    @Provides
    fun provideInteractor(
        notificationsProvider: NotificationsProvider,
        workers: RxWorkers
    ): NotificationsSubscriber {
        return NotificationsSubscriber(notificationsProvider, workers)
    }

    @Provides
    fun provideEventsFilter(requestStorage: ViewingSessionStore): EventDeduplicator {
        return EventDeduplicator(requestStorage)
    }

    @Provides
    fun provideEventsProvider(
        eventsController: EventsServiceController,
        chatsService: ChatsService
    ): NotificationEventsProvider {
        return SoulNotificationEventsProvider(eventsController, chatsService)
    }

    @Provides
    fun provideNotificationsProvider(
        eventsProvider: NotificationEventsProvider,
        eventsFilter: EventDeduplicator,
        notificationsStorage: NotificationStorage
    ): NotificationsProvider {
        return BottomBarLocalNotificationsProvider(eventsProvider, eventsFilter, notificationsStorage)
    }

    @Provides
    fun provideNotificationsStorage(context: Context): NotificationStorage {
        // Storage reads and writes the package's default SharedPreferences file, so its keys sit
        // alongside any other values kept in that file.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return SharedPrefsNotificationStorage(prefs)
    }

    @Provides
    fun provideBottomBarPresenter(
        interactor: NotificationsSubscriber,
        router: LifecycleCallbacks,
        tabSwitchingBus: TabSwitchingBus
    ): BottomBarPresenter {
        return BottomBarPresenter(interactor, router, tabSwitchingBus)
    }

    @Provides
    fun provideRouter(router: MainFlowNavigator): LifecycleCallbacks = TabNavigatorAdapter(router)
}
