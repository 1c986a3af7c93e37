package app.di.notificationSettings

import com.solvovia.hole.screen.notificationSettings.NotificationSettingsFragment

interface NotificationSettingsComponent {

    fun inject(fragment: NotificationSettingsFragment)

    /**
     * The builder takes no inputs; build() yields the component that injects the fragment.
     */
    interface Builder {
        fun build(): NotificationSettingsComponent
    }
}
