package messages.dto

/**
 * The contact that a contact-added message carries.
 */
data class ContactSnapshotEntity(
    val messageId: String,
    val userId: String,
    val nickname: String,
)
