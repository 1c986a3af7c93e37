/*
 * Chat event that also carries whether unread messages exist (hasUnread).
 */
package notification.events

import java.util.Date

data class UnreadMessageEvent(
    override val userId: String,
    override val timestamp: Date,
    val hasUnread: Boolean
) : ChatEvent2()
