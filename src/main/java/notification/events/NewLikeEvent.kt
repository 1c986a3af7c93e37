/*
 * Chat event holding only the shared user id and timestamp.
 */
package notification.events

import java.util.Date

data class NewLikeEvent(
    override val userId: String,
    override val timestamp: Date
) : ChatEvent2()
