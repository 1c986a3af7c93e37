/*
 * Holds a notification's text, avatar, event and highlighted message as strings.
 */
package messages.dto

data class SoulNotificationDto(
    val messageId: String,
    val highlightMessageId: String,
    val highlightText: String,
    val avatar: String,
    val text: String,
    val event: String
)
