/*
 * Converts chat messages in both directions between the stored row bundle
 * MessageWithContactRequestInfoDto and the UserMessage domain types. toUserMessage picks the
 * subtype from which parts are present. It checks the attached request, contact and notification
 * rows first, then the message row's own fields in a fixed order, and falls back to TextMessage.
 * toDto goes the other way with one branch per subtype, filling only the columns that subtype uses
 * and adding request, contact or notification snapshots keyed by the message id. Status enums are
 * written by name and read back by string matching, and the purchase product type is written as an
 * ordinal, so the two directions must be changed together.
 */
package com.solvovia.common.data.messages.source

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.communication.calls.domain.model.CallMessageData
import com.solvovia.sdk.communication.calls.domain.model.CallStatus
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.StickerMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.communication.notifications.domain.model.SoulNotification
import com.solvovia.sdk.purchases.domain.model.ProductType
import messages.dto.ContactRequestSnapshot
import messages.dto.ContactSnapshotEntity
import messages.dto.MessageEntity
import messages.dto.MessageWithContactRequestInfoDto
import messages.dto.SoulNotificationDto
import java.io.File

/**
 * Holds no state; each call builds new objects.
 */
object MessageMapper {

    /**
     * currentUserId decides whether the message counts as incoming or outgoing. replyDto, when
     * given, is mapped as well and attached to the subtypes that carry a reply.
     */
    fun toUserMessage(
        currentUserId: String,
        dto: MessageWithContactRequestInfoDto,
        replyDto: MessageWithContactRequestInfoDto? = null
    ): UserMessage {
        // A message is incoming when its sender differs from currentUserId; for example, sender
        // "b" seen by user "a" gives isIncoming true.
        fun buildMessageInfo(): MessageInfo {
            val messageDto = dto.messageDto
            val isIncoming = messageDto.senderId != currentUserId
            return MessageInfo(
                isIncoming = isIncoming
            )
        }

        // Only the exact string DISCONNECTED maps to DISCONNECTED. Null and every other string,
        // including other CallStatus names that toDto may write, become FAILED.
        fun parseCallStatus(status: String?): CallStatus = when (status) {
            "DISCONNECTED" -> CallStatus.DISCONNECTED
            else -> CallStatus.FAILED
        }

        // The strings are the enum names that toDto writes through status.name. Null or any
        // unlisted string becomes ERROR rather than throwing.
        fun parseMessageStatus(status: String?): MessageStatus = when (status) {
            "PENDING" -> MessageStatus.PENDING
            "SENT" -> MessageStatus.SENT
            "DELIVERED" -> MessageStatus.DELIVERED
            "READ" -> MessageStatus.READ
            else -> MessageStatus.ERROR
        }

        // A null or unrecognised request status maps to UNKNOWN, which the request-only branch
        // below treats as an update.
        fun parseRequestStatus(status: String?): RequestStatus = when (status) {
            "SENT" -> RequestStatus.SENT
            "APPROVED" -> RequestStatus.APPROVED
            "DECLINED" -> RequestStatus.DECLINED
            "CANCELED" -> RequestStatus.CANCELED
            else -> RequestStatus.UNKNOWN
        }

        // Creates a new Gson on each call. Gson throws on malformed text, and nothing in
        // toUserMessage catches it.
        fun parseJson(json: String): JsonObject = Gson().fromJson(json, JsonObject::class.java)

        // The reply is mapped with the same currentUserId and no replyDto of its own, so only one
        // level of reply is resolved. The result is attached only to location, photo, audio,
        // sticker and text messages.
        val replyMessage = replyDto?.let {
            toUserMessage(currentUserId = currentUserId, dto = it)
        }
        val messageDto = dto.messageDto
        val info = buildMessageInfo()
        val status = parseMessageStatus(messageDto.status)
        val contactDto = dto.contactDto
        val requestDto = dto.requestDto
        val notificationDto = dto.notificationDto

        // Branch order sets precedence: attached snapshot rows win over any field in the message
        // row. A contact row without a request row is ignored, and the message falls through to
        // the later branches.
        if (contactDto != null && requestDto != null) {
            // Built the same way as in the request-only branch below; the status string goes
            // through parseRequestStatus.
            val contactRequest = ContactRequest(
                id = requestDto.id,
                dateCreated = requestDto.dateCreated,
                chatId = requestDto.chatId,
                fromUser = requestDto.fromUser,
                status = parseRequestStatus(requestDto.status),
                toUser = requestDto.toUser
            )
            return ContactAddedMessage(
                id = messageDto.id,
                text = messageDto.text,
                date = messageDto.date,
                senderId = messageDto.senderId,
                messageInfo = info,
                status = status,
                contactRequest = contactRequest,
                contact = Contact(contactDto.userId, contactDto.nickname)
            )
        } else if (requestDto != null) {
            val contactRequest = ContactRequest(
                id = requestDto.id,
                dateCreated = requestDto.dateCreated,
                chatId = requestDto.chatId,
                fromUser = requestDto.fromUser,
                status = parseRequestStatus(requestDto.status),
                toUser = requestDto.toUser
            )
            // Only SENT yields a created message; APPROVED, DECLINED, CANCELED and UNKNOWN all
            // yield an updated one. So a created message saved with any other request status reads
            // back as updated.
            return when (contactRequest.status) {
                RequestStatus.SENT -> ContactRequestCreatedMessage(
                    id = messageDto.id,
                    text = messageDto.text,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    contactRequest = contactRequest
                )
                else -> ContactRequestUpdatedMessage(
                    id = messageDto.id,
                    text = messageDto.text,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    contactRequest = contactRequest
                )
            }
        } else if (notificationDto != null) {
            // Fields are copied one to one from the notification row.
            val notification = SoulNotification(
                highlightMessageId = notificationDto.highlightMessageId,
                highlightText = notificationDto.highlightText,
                text = notificationDto.text,
                avatar = notificationDto.avatar,
                event = notificationDto.event
            )
            // A missing type becomes an empty string on the domain side.
            return SoulNotificationMessage(
                id = messageDto.id,
                text = messageDto.text,
                date = messageDto.date,
                senderId = messageDto.senderId,
                messageInfo = info,
                status = status,
                type = messageDto.type ?: "",
                notification = notification
            )
        } else {
            // Both coordinates must be present; a row with only one falls through to the photo
            // check and the checks after it. Because this check comes first, a row with both
            // coordinates and photo fields becomes a LocationMessage.
            if (messageDto.lat != null && messageDto.lng != null) {
                return LocationMessage(
                    id = messageDto.id,
                    location = Location(messageDto.lat, messageDto.lng),
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    text = messageDto.text,
                    reply = messageDto.replyToMessageId,
                    replyMessage = replyMessage
                )
            }

            if (messageDto.albumName != null ||
                messageDto.photoId != null ||
                messageDto.photoFilePath != null
            ) {
                // A missing photoId or albumName becomes an empty string, and a null or blank path
                // gives no File. So a row matched only by albumName still becomes a PhotoMessage,
                // with no id and no file.
                return PhotoMessage(
                    id = messageDto.id,
                    photoId = messageDto.photoId ?: "",
                    albumName = messageDto.albumName ?: "",
                    photoFile = messageDto.photoFilePath
                        ?.takeIf { it.isNotBlank() }
                        ?.let { File(it) },
                    photoSource = messageDto.photoSource,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    text = messageDto.text,
                    reply = messageDto.replyToMessageId,
                    replyMessage = replyMessage,
                    selfDestructed = messageDto.selfDestructed
                )
            }
            // Needs both type and json. The json is parsed right away, so a bad json column makes
            // the whole mapping throw.
            if (messageDto.type != null && messageDto.json != null) {
                return CustomJsonMessage(
                    id = messageDto.id,
                    text = messageDto.text,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    type = messageDto.type,
                    data = parseJson(messageDto.json)
                )
            }

            // Matches on a non-empty audioId or a non-blank file path. The id test uses isNotEmpty
            // while the path test uses isNotBlank, so an id made only of spaces still matches. A
            // missing duration becomes 0.
            if (messageDto.audioId?.isNotEmpty() == true || messageDto.audioFilePath?.isNotBlank() == true) {
                return AudioMessage(
                    id = messageDto.id,
                    audioId = messageDto.audioId ?: "",
                    audioFile = messageDto.audioFilePath?.let { File(it) },
                    duration = messageDto.audioDuration ?: 0,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    text = messageDto.text,
                    reply = messageDto.replyToMessageId,
                    replyMessage = replyMessage
                )
            }

            // Both pack and sticker must be present.
            if (messageDto.pack != null && messageDto.sticker != null) {
                return StickerMessage(
                    id = messageDto.id,
                    pack = messageDto.pack,
                    sticker = messageDto.sticker,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    text = messageDto.text,
                    reply = messageDto.replyToMessageId,
                    replyMessage = replyMessage
                )
            }

            if (messageDto.sku != null && messageDto.baseSku != null) {
                // The column holds an enum ordinal written by toDto, and getOrNull turns an
                // out-of-range index into a null type instead of throwing. If ProductType had
                // three constants, 2 would give the third and 5 would give null.
                val productType = messageDto.productType?.let { ProductType.values().getOrNull(it) }
                // A missing title becomes an empty string.
                val title = messageDto.title ?: ""
                return SoulPurchaseMessage(
                    id = messageDto.id,
                    text = messageDto.text,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    purchaseType = productType,
                    skuId = messageDto.sku,
                    basePlanId = messageDto.baseSku,
                    title = title
                )
            }

            // All three call columns are required. The status string goes through parseCallStatus,
            // and a missing duration becomes 0.
            if (messageDto.callStatus != null &&
                messageDto.caller != null &&
                messageDto.callee != null
            ) {
                val callMessageData = CallMessageData(
                    status = parseCallStatus(messageDto.callStatus),
                    caller = messageDto.caller,
                    callee = messageDto.callee,
                    duration = messageDto.duration ?: 0
                )
                return SoulCallMessage(
                    id = messageDto.id,
                    text = messageDto.text,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    callData = callMessageData
                )
            }

            // The return inside let leaves toUserMessage directly, so any non-null userId ends the
            // checks here, even when takeDownStatus is also set.
            messageDto.userId?.let {
                return HistoryClearedMessage(
                    id = messageDto.id,
                    text = messageDto.text,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    userId = it
                )
            }

            // The takeDownStatus column becomes the message's userId, matching toDto, which writes
            // userId into takeDownStatus. takeDownState is passed through unchanged.
            messageDto.takeDownStatus?.let {
                return SoulTakeDownMessage(
                    id = messageDto.id,
                    text = messageDto.text,
                    date = messageDto.date,
                    senderId = messageDto.senderId,
                    messageInfo = info,
                    status = status,
                    userId = it,
                    takeDownState = messageDto.takeDownState
                )
            }
            // Fallback for rows that match none of the checks above, including rows that have a
            // type but no json.
            return TextMessage(
                id = messageDto.id,
                date = messageDto.date,
                senderId = messageDto.senderId,
                messageInfo = info,
                status = status,
                text = messageDto.text,
                reply = messageDto.replyToMessageId,
                    replyMessage = replyMessage
            )
        }
    }

    /**
     * Stores only the reply id, never replyMessage, so toUserMessage rebuilds a reply only from a
     * separately supplied replyDto.
     */
    fun toDto(chatId: String, message: UserMessage): MessageWithContactRequestInfoDto {
        // Each when branch sets messageDto, and only the request, contact and notification
        // branches set the other three. Those are the rows toUserMessage checks before any message
        // field. For a subtype without a branch, all four stay null.
        var messageDto: MessageEntity? = null
        var requestSnapshotDto: ContactRequestSnapshot? = null
        var contactSnapshotDto: ContactSnapshotEntity? = null
        var notificationDto: SoulNotificationDto? = null

        // Stored as the enum name, which parseMessageStatus reads back. PENDING, SENT, DELIVERED
        // and READ come back as themselves, and any other name comes back as ERROR.
        val status = message.status.name

        when (message) {
            is TextMessage -> {
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    reply = message.reply,
                    text = message.text
                )
            }
            is PhotoMessage -> {
                // selfDestructed is stored as false when it is null. The file is kept as its
                // absolute path, which toUserMessage turns back into a File only when the path is
                // not blank.
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    reply = message.reply,
                    text = message.text,
                    photoId = message.photoId,
                    photoSource = message.photoSource,
                    photoFilePath = message.photoFile?.absolutePath,
                    albumName = message.albumName,
                    selfDestructed = message.selfDestructed == true
                )
            }
            is AudioMessage -> {
                // An audio message stored with neither an audioId nor a file path will not pass
                // the audio check when it is read back.
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    reply = message.reply,
                    text = message.text,
                    audioId = message.audioId,
                    audioDuration = message.duration,
                    audioFilePath = message.audioFile?.absolutePath
                )
            }
            is LocationMessage -> {
                // The coordinates are always written together, which the read side needs to pick
                // LocationMessage.
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    lat = message.location.lat,
                    lng = message.location.lng,
                    text = message.text,
                    reply = message.reply
                )
            }
            is ContactRequestCreatedMessage,
            is ContactRequestUpdatedMessage -> {
                // The combined branch does not narrow message to either type, so this inner when
                // fetches contactRequest. The else arm cannot be reached, because the outer branch
                // admits only these two types.
                val request = when (message) {
                    is ContactRequestCreatedMessage -> message.contactRequest
                    is ContactRequestUpdatedMessage -> message.contactRequest
                    else -> error("Unknown")
                }
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    text = message.text
                )
                // The snapshot is keyed by the message id. On read, its status name decides
                // whether the message returns as created (SENT) or as updated (anything else).
                requestSnapshotDto = ContactRequestSnapshot(
                    id = request.id,
                    messageId = message.id,
                    fromUser = request.fromUser,
                    toUser = request.toUser,
                    chatId = request.chatId,
                    dateCreated = request.dateCreated,
                    status = request.status.name
                )
            }
            is ContactAddedMessage -> {
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    text = message.text
                )
                requestSnapshotDto = ContactRequestSnapshot(
                    id = message.contactRequest.id,
                    messageId = message.id,
                    fromUser = message.contactRequest.fromUser,
                    toUser = message.contactRequest.toUser,
                    chatId = message.contactRequest.chatId,
                    dateCreated = message.contactRequest.dateCreated,
                    status = message.contactRequest.status.name
                )
                // Writing a contact snapshot together with the request snapshot is what makes
                // toUserMessage rebuild a ContactAddedMessage.
                contactSnapshotDto = ContactSnapshotEntity(
                    messageId = message.id,
                    userId = message.contact.userId,
                    nickname = message.contact.nickname
                )
            }
            is SoulNotificationMessage -> {
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    text = message.text,
                    type = message.type
                )
                // The notification goes into its own row keyed by the message id, and that row's
                // presence selects SoulNotificationMessage on read.
                notificationDto = SoulNotificationDto(
                    messageId = message.id,
                    highlightMessageId = message.notification.highlightMessageId,
                    highlightText = message.notification.highlightText,
                    text = message.notification.text,
                    avatar = message.notification.avatar,
                    event = message.notification.event
                )
            }
            is SoulPurchaseMessage -> {
                // purchaseType is stored as its ordinal, so reordering the ProductType constants
                // changes what existing rows read back as. A null type stays null.
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    text = message.text,
                    productType = message.purchaseType?.ordinal,
                    sku = message.skuId,
                    baseSku = message.basePlanId,
                    title = message.title
                )
            }
            is SoulCallMessage -> {
                // The call status is stored by name, but only DISCONNECTED reads back as itself;
                // every other status returns as FAILED.
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    text = message.text,
                    callStatus = message.callData.status.name,
                    caller = message.callData.caller,
                    callee = message.callData.callee,
                    duration = message.callData.duration
                )
            }
            is HistoryClearedMessage -> {
                // A non-null userId column is what selects HistoryClearedMessage on read.
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    text = message.text,
                    userId = message.userId
                )
            }
            is SoulTakeDownMessage -> {
                // userId goes into takeDownStatus, the column toUserMessage checks for take-down
                // messages.
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    text = message.text,
                    takeDownState = message.takeDownState,
                    takeDownStatus = message.userId
                )
            }
            is CustomJsonMessage -> {
                // JsonObject.toString gives JSON text that parseJson reads back; type and json
                // together select CustomJsonMessage.
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    status = status,
                    text = message.text,
                    type = message.type,
                    json = message.data.toString()
                )
            }
            is StickerMessage -> {
                messageDto = MessageEntity(
                    id = message.id,
                    chatId = chatId,
                    date = message.date,
                    senderId = message.senderId,
                    text = message.text,
                    status = status,
                    reply = message.reply,
                    sticker = message.sticker,
                    pack = message.pack
                )
            }
        }
        // A null snapshot field means this message has no row of that kind.
        return MessageWithContactRequestInfoDto(
            messageDto = messageDto,
            requestDto = requestSnapshotDto,
            contactDto = contactSnapshotDto,
            notificationDto = notificationDto
        )
    }

}
