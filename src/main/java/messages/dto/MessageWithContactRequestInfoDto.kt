/*
 * Groups a message entity with its optional contact request, contact and notification data.
 */
package messages.dto

data class MessageWithContactRequestInfoDto(
    val messageDto: MessageEntity,
    val requestDto: ContactRequestSnapshot?,
    val contactDto: ContactSnapshotEntity?,
    val notificationDto: SoulNotificationDto?
)
