/*
 * Chat event that also records createdByParticipant and a text label.
 */
package notification.events

import java.util.Date

data class NewChatEvent(
    override val userId: String,
    override val timestamp: Date,
    val createdByParticipant: Boolean,
    val label: String
) : ChatEvent2()
