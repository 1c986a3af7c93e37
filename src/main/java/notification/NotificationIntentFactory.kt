package notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.solvovia.common.feature.settingsNotifications.domain.NotificationType

internal object NotificationIntentFactory {

    private const val EXTRA_NOTIFICATION_ID = "com.solvovia.common_EXTRA_NOTIFICATION_ID"

    /**
     * @param context context used to build the intent
     * @param notificationData all the data for creating notification
     * @param activityClass class of the [android.app.Activity] opened when the notification is opened
     * @return [Intent] for opening your activity from a notification
     */
    fun createIntent(
        context: Context,
        notificationData: NotificationData?,
        activityClass: Class<out Activity>,
    ): Intent {
        // A null notificationData yields an intent with no extra, which readNotificationType then
        // reports as null.
        return Intent(context, activityClass).apply {
            if (notificationData != null) {
                putExtra(EXTRA_NOTIFICATION_ID, notificationData.notificationType)
            }
        }
    }

    fun readNotificationType(intent: Intent): NotificationType? {
        // The key must match the one written in createIntent. The type is read back as a
        // Parcelable, and a missing extra gives null.
        return intent.getParcelableExtra(EXTRA_NOTIFICATION_ID)
    }
}
