/*
 * Describes the three results of building a notification. A styled system notification carries its
 * own text, colour, title and channel. An unchanged one carries only its type and icon. An in-app
 * one carries just the type. The two system variants expose their drawable through IconProvider.
 */
package notification

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.solvovia.common.feature.settingsNotifications.domain.NotificationType

sealed class NotificationData(
    open val notificationType: NotificationType,
) {

    data class UnchangedNotificationData(
        /**
         * Type of the notification
         */
        override val notificationType: NotificationType,
        override val iconRes: Int,
    ) : NotificationData(notificationType),
        IconProvider

    data class StyledNotificationData(
        /**
         * Type of the notification
         */
        override val notificationType: NotificationType,
        override val iconRes: Int,
        val message: String,
        @ColorRes
        val colorRes: Int,
        val title: String,
        val channelId: String,
        val channelName: String,
    ) : NotificationData(notificationType),
        IconProvider

    data class InAppNotificationData(
        /**
         * Type of the notification
         */
        override val notificationType: NotificationType,
    ) : NotificationData(notificationType)

    /**
     * Lets callers read the icon of either system variant without knowing which one they hold.
     */
    interface IconProvider {
        @get:DrawableRes
        val iconRes: Int
    }
}
