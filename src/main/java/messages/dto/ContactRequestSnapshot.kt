package messages.dto

import java.util.Date

/**
 * The contact request that a message carries, as it was when the message was stored.
 */
data class ContactRequestSnapshot(
    val id: String,
    val messageId: String,
    val chatId: String,
    val dateCreated: Date,
    val fromUser: String,
    val toUser: String,
    val status: String,
)
