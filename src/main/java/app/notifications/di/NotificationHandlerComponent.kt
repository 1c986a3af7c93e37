/*
 * Dagger subcomponent, built through its parameterless builder, that injects dependencies into a
 * received-notification handler.
 */
package app.notifications.di

import com.solvovia.hole.app.notifications.onesignal.handlers.ReceivedNotificationHandler
import dagger.Subcomponent

@Subcomponent
interface NotificationHandlerComponent {

    @Subcomponent.Builder
    interface NotificationHandlerComponentBuilder {
        fun build(): NotificationHandlerComponent
    }

    fun inject(handler: ReceivedNotificationHandler)
}
