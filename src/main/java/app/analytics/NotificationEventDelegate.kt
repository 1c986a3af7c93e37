/*
 * Singleton that relays notification property events to a replaceable delegate; calls made before
 * setDelegate, or after setting it to null, are lost rather than queued.
 */
package app.analytics

import app.analytics.NotificationAnalyticsTracker
import com.solvovia.common.analytics.soulAnalyticsInterfaces.NotificationPropertyType

object NotificationEventDelegate : NotificationAnalyticsTracker {

    private var delegate: NotificationAnalyticsTracker? = null

    override fun trackNotificationProperty(type: NotificationPropertyType) {
        delegate?.trackNotificationProperty(type)
    }

    fun setDelegate(delegate: NotificationAnalyticsTracker?) {
        this.delegate = delegate
    }
}
