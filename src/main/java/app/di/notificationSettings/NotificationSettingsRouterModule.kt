package app.di.notificationSettings

import navigation.MainFlowNavigator
import app.navigation.actions.NotificationSettingsRouter
import app.navigation.actions.RouterActionsAdapter

class NotificationSettingsRouterModule {

    /**
     * Wraps the main flow navigator in RouterActionsAdapter for notification settings routing.
     */
    fun provideNotificationSettingsRouter(
        router: MainFlowNavigator
    ): NotificationSettingsRouter {
        return RouterActionsAdapter(router)
    }
}
