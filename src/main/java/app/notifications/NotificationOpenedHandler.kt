/*
 * Handles OneSignal notification-open events. A non-empty launch URL is opened in a Custom Tab
 * when some activity can resolve it, and handling ends there. Otherwise the additional data is
 * turned into a string map and processed together with the notification body by
 * NotificationProcessor. The resulting intent is then started. The default intent from
 * createIntent(null) is used when the action is not a plain open, the data is empty, or processing
 * returns null.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.push.toNotificationBody
import app.push.toStringMap
import com.onesignal.OSNotificationAction
import com.onesignal.OneSignal
import com.onesignal.OSNotificationOpenedResult
import com.solvovia.common.util.withClearTaskFlags
import notification.NotificationProcessor
import timber.log.Timber

class NotificationOpenedHandler(
    private val context: Context,
    private val notificationProcessor: NotificationProcessor,
    private val inAppDataHandler: InAppDataHandler
) : OneSignal.OSNotificationOpenedHandler {

    /**
     * Returns false without starting anything when no activity resolves the intent, which lets the
     * caller fall through to the processor path.
     */
    private fun launchUrl(url: String): Boolean {
        val intent = CustomTabsIntent.Builder().build().intent
        intent.data = Uri.parse(url)
        val intentWithClearFlags = intent.withClearTaskFlags()
        return if (intentWithClearFlags.resolveActivity(context.packageManager) != null) {
            context.startActivity(intentWithClearFlags)
            true
        } else {
            false
        }
    }


    override fun notificationOpened(result: OSNotificationOpenedResult) {

        // open notification url if it is linked, ignore in-app notification payload
        val url = result.notification.launchURL
        if (!url.isNullOrEmpty()) {
            // If the URL cannot be resolved, execution continues to the normal intent-based
            // handling below, not a silent drop.
            if (launchUrl(url)) {
                return
            }
        }

        val actionType = result.action.type
        val notification = result.notification
        val notificationBody = notification.toNotificationBody()

        val additionalData: Map<String, String> = result.notification.additionalData?.let {
            it.toStringMap()
        } ?: emptyMap()

        // Starts with the fallback intent so that an activity is still launched whenever the
        // branch below does not replace it.
        var intent: Intent = notificationProcessor.createIntent(null)
        // Only a plain open with non-empty data is processed. Tapping an action button logs the
        // error below, but the default intent is still started.
        if (actionType == OSNotificationAction.ActionType.Opened && additionalData.isNotEmpty()) {
            val data = notificationProcessor.processData(notificationBody, additionalData)
            if (data != null) {
                intent = notificationProcessor.createIntent(data)
                // Runs only when processData returned data, that is, when a processed intent
                // replaced the default one.
                inAppDataHandler.clear()
            }
        } else {
            Timber.e("Unsupported notification with actions buttons or payload is empty")
        }

        intent.withClearTaskFlags()
        context.startActivity(intent)
    }

}
