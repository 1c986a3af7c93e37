/*
 * Binds NotificationSettingsRouter to a RouterActionsAdapter around MainFlowNavigator; the
 * notification settings subcomponent includes this module beside the settings module.
 */
package app.di.notificationSettings

import dagger.Module
import dagger.Provides
import navigation.MainFlowNavigator
import app.navigation.actions.NotificationSettingsRouter
import app.navigation.actions.RouterActionsAdapter

@Module
class NotificationSettingsRouterModule {

    @Provides
    fun provideNotificationSettingsRouter(
        router: MainFlowNavigator
    ): NotificationSettingsRouter {
        return RouterActionsAdapter(router)
    }
}
