/*
 * Subcomponent that injects NotificationSettingsFragment from the settings module plus the
 * separate router module. Its builder needs no arguments because neither module has constructor
 * parameters.
 */
package app.di.notificationSettings

import com.solvovia.hole.screen.notificationSettings.NotificationSettingsFragment
import dagger.Subcomponent

@Subcomponent(modules = [NotificationSettingsModule::class, NotificationSettingsRouterModule::class])
interface NotificationSettingsComponent {

    fun inject(fragment: NotificationSettingsFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): NotificationSettingsComponent
    }
}
