/*
 * Implements the notification tracker interface with a no-op: property calls are accepted and
 * nothing is recorded.
 */
package analytics

import app.analytics.NotificationAnalyticsTracker
import com.solvovia.common.analytics.soulAnalyticsInterfaces.NotificationPropertyType

class NotificationAnalytics : NotificationAnalyticsTracker {

    override fun trackNotificationProperty(type: NotificationPropertyType) {
    }
}
