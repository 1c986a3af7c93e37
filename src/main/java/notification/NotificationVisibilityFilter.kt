/*
 * Decides, per notification type, whether a notification may be shown and whether it falls outside
 * a listed group. shouldNotify lets five types through regardless of settings or app state. Every
 * other type passes only if its setting allows it and the app is not VISIBLE. isNotCategorized is
 * a separate, state-free check over a different set of types.
 */
package notification

import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsLocalSource
import com.solvovia.common.feature.settingsNotifications.domain.NotificationType
import com.solvovia.common.util.AppVisibility
import com.solvovia.common.util.AppVisibilityTracker
import logging.Logger2

class NotificationVisibilityFilter(
    private val configStorage: NotificationSettingsLocalSource,
    private val appVisibility: AppVisibilityTracker,
) {

    fun shouldNotify(id: NotificationType): Boolean {
        // Visibility is read once before the type switch, so the logged value is the one that gets
        // tested.
        val visibility = appVisibility.visibility
        return when (id) {
            is NotificationType.CommonNotification,
            NotificationType.ImportantNotification,
            NotificationType.SystemNotification,
            NotificationType.GeneralNotification,
            is NotificationType.Paygate -> true
            else -> {
                // Other types need their setting enabled and are shown only while the app is not visible
                val allow = when (id) {
                    // Types with no setting here default to allowed but still need the app out of
                    // view; for example, a BasicNotification while the app is VISIBLE returns
                    // false.
                    NotificationType.OptionalNotification -> configStorage.isNewsEnabled()
                    is NotificationType.ChatMessage -> configStorage.isMessagesEnabled()
                    else -> true
                }
                Logger2.log("Reaction notification: $allow $visibility ")
                allow && visibility != AppVisibility.VISIBLE
            }
        }
    }


    /**
     * Returns false for the eleven listed types and true for any other, including ChatMessage.
     */
    fun isNotCategorized(id: NotificationType): Boolean {
        return when (id) {
            is NotificationType.CommonNotification,
            is NotificationType.Paygate,
            is NotificationType.MiscNotification,
            is NotificationType.KothCounter,
            is NotificationType.KothNoChats,
            is NotificationType.KothNewPhoto,
            is NotificationType.OptionalNotification,
            is NotificationType.DemoExpiration,
            is NotificationType.MixedBundleExpiration,
            NotificationType.GeneralNotification,
            NotificationType.BasicNotification -> false
            else -> true
        }
    }
}
