/*
 * Notification text pair in which the title may be absent but the message is required.
 */
package notification

data class RawNotificationDetails(
    val title: String?,
    val message: String
)
