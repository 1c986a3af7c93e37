/*
 * Declares storage operations for notifications, notification id sets, influences and outcome
 * events, leaving how they persist to implementers.
 */
package influence

import com.onesignal.l2_2
import s4.Influence

interface DataStore {
    fun saveNotification(notification: Notification)
    fun deleteNotification(notification: Notification)
    /**
     * The list result is nullable, so callers must handle a missing list.
     */
    fun getNotifications(): MutableList<Notification>?
    fun saveNotificationIds(id: Set<String>)
    /**
     * Unlike getNotifications, this result is non-null.
     */
    fun getNotificationIds(): MutableSet<String>
    fun refreshInfluences(key: String, dataString: List<Influence>): MutableList<Influence>?
    fun updateNotification(dataString: Notification)
    fun saveInfluenceId(key: String, dataString: String)
    fun saveOutcomeEvent(key: String, dataString: Int, notificationObject: Notification, body: l2_2)
}
