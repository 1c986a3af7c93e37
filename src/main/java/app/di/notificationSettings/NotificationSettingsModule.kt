/*
 * Unscoped bindings that build the notification settings chain. Context feeds
 * NotificationsStatusProvider, which joins the settings repository and RxWorkers in
 * NotificationsSettingsInteractor. The presenter then pairs that interactor with the router from
 * NotificationSettingsRouterModule. Each request builds new instances of these classes.
 */
package app.di.notificationSettings

import dagger.Module
import dagger.Provides
import android.content.Context
import app.navigation.actions.NotificationSettingsRouter
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsRepository
import com.solvovia.hole.screen.notificationSettings.HoleNotificationSettingsPresenter
import permissions.NotificationsStatusProvider
import settings.notifications.NotificationsSettingsInteractor

@Module
class NotificationSettingsModule {

    @Provides
    fun provideNotificationsChecker(context: Context): NotificationsStatusProvider {
        return NotificationsStatusProvider(context)
    }

    @Provides
    fun provideNotificationSettingsRepository(
        repository: NotificationSettingsRepository,
        notificationsChecker: NotificationsStatusProvider,
        workers: RxWorkers
    ): NotificationsSettingsInteractor {
        return NotificationsSettingsInteractor(repository, notificationsChecker, workers)
    }

    @Provides
    fun providePresenter(
        interactor: NotificationsSettingsInteractor,
        router: NotificationSettingsRouter
    ): HoleNotificationSettingsPresenter {
        return HoleNotificationSettingsPresenter(
            interactor = interactor,
            router = router
        )
    }
}
