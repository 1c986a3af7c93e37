/*
 * Contract for recording one NotificationPropertyType value as an analytics property.
 */
package app.analytics

import com.solvovia.common.analytics.soulAnalyticsInterfaces.NotificationPropertyType

interface NotificationAnalyticsTracker {
    fun trackNotificationProperty(property: NotificationPropertyType)
}
