/*
 * Converts between the wire models (the Raw classes) and the domain message types in both
 * directions. Outgoing messages go through toMessageRaw, which picks a per-type converter by the
 * message's type. Incoming ones go through mapToMessage, which first decides from the sender id
 * whether the message is incoming, builds one MessageInfo from that, and then picks the matching
 * from-raw converter. Received user messages are always given MessageStatus.SENT, and
 * toUserMessage unwraps history records into the same converters. No state is shared, and each
 * function builds new objects from its arguments.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.gson.GsonFactory
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomUserMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeleteData
import com.solvovia.sdk.communication.messages.domain.model.messages.DeleteMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryData
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.IncomingCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.InvalidMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.JsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ReadMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SecurityEventMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SelfDestructedViewedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.StickerMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TypingMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.communication.notifications.data.SoulNotificationHighlightInfoRaw
import com.solvovia.sdk.communication.notifications.data.SoulNotificationRaw

/**
 * Entry point for outgoing messages; the when has no else, so every Message subtype needs a branch
 * here. Most converters below use senderId!!, so a message without a sender id throws
 * NullPointerException instead of producing a raw value. toCustomMessageRaw can also throw
 * NotImplementedError, and InvalidMessage maps to the InvalidMessageRaw object.
 */
internal fun toMessageRaw(message: Message): MessageRaw = when (message) {
    is TextMessage -> toTextMessageRaw(message)
    is PhotoMessage -> toPhotoMessageRaw(message)
    is LocationMessage -> toLocationMessageRaw(message)
    is AudioMessage -> toAudioMessageRaw(message)
    is StickerMessage -> toStickerMessageRaw(message)
    is CustomUserMessage -> toCustomMessageRaw(message)
    is ReadMessage -> toReadMessageRaw(message)
    is DeliveryMessage -> toDeliveryMessageRaw(message)
    is DeleteMessage -> toDeleteMessageRaw(message)
    is SecurityEventMessage -> toSecurityEventRaw(message)
    is TypingMessage -> toTypingMessageRaw(message)
    is JsonMessage -> toJsonMessageRaw(message)
    is SelfDestructedViewedMessage -> toSelfDestructedViewedMessage(message)
    is IncomingCallMessage -> toIncomingCallMessage(message)
    is InvalidMessage -> InvalidMessageRaw
}

/**
 * Fields are copied one to one; status and messageInfo come from the caller, not from raw.
 */
internal fun toTextMessage(
    raw: TextMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo,
) = TextMessage(
    id = raw.id,
    text = raw.text,
    date = raw.date,
    senderId = raw.senderId,
    messageInfo = messageInfo,
    status = status,
    reply = raw.reply
)

/**
 * Inverse of toTextMessage: status and messageInfo are dropped, and a null senderId throws
 * NullPointerException.
 */
internal fun toTextMessageRaw(message: TextMessage) = TextMessageRaw(
    id = message.id,
    text = message.text,
    date = message.date,
    senderId = message.senderId!!,
    reply = message.reply
)

internal fun toPhotoMessage(
    raw: PhotoMessageRaw,
    status: MessageStatus,
    messageInfo: MessageInfo,
): PhotoMessage {
    // An absent photo id or album name becomes "" so the domain fields stay non-null. photoFile
    // is never filled by this mapping.
    return PhotoMessage(
        id = raw.id,
        text = raw.text,
        photoId = raw.photoId ?: "",
        albumName = raw.albumName ?: "",
        photoFile = null,
        photoSource = raw.source,
        date = raw.date,
        senderId = raw.senderId,
        messageInfo = messageInfo,
        status = status,
        reply = raw.reply,
        selfDestructed = raw.selfDestructed
    )
}

/**
 * photoId and albumName are sent as they stand, so a photo received without an id is sent back
 * with an empty string, not null.
 */
internal fun toPhotoMessageRaw(message: PhotoMessage) = PhotoMessageRaw(
    id = message.id,
    text = message.text,
    date = message.date,
    senderId = message.senderId!!,
    photoId = message.photoId,
    albumName = message.albumName,
    source = message.photoSource,
    reply = message.reply,
    selfDestructed = message.selfDestructed
)

/**
 * The flat lat and lng fields are rebuilt into one Location; toLocationMessageRaw splits it again.
 */
internal fun toLocationMessage(raw: LocationMessageRaw, status: MessageStatus, messageInfo: MessageInfo) =
    LocationMessage(
        id = raw.id,
        text = raw.text,
        location = Location(raw.lat, raw.lng),
        date = raw.date,
        senderId = raw.senderId,
        messageInfo = messageInfo,
        status = status,
        reply = raw.reply
    )

internal fun toLocationMessageRaw(message: LocationMessage) = LocationMessageRaw(
    id = message.id,
    text = message.text,
    date = message.date,
    senderId = message.senderId!!,
    lat = message.location.lat,
    lng = message.location.lng,
    reply = message.reply
)

/**
 * audioFile is never filled by this mapping; only the id and duration come from the wire.
 */
internal fun toAudioMessage(raw: AudioMessageRaw, status: MessageStatus, messageInfo: MessageInfo) =
    AudioMessage(
        id = raw.id,
        text = raw.text,
        audioId = raw.audioId,
        audioFile = null,
        duration = raw.duration,
        date = raw.date,
        senderId = raw.senderId,
        messageInfo = messageInfo,
        status = status,
        reply = raw.reply
    )

/**
 * audioId and duration go out unchanged, and any audioFile on the domain object is not sent.
 */
internal fun toAudioMessageRaw(message: AudioMessage) = AudioMessageRaw(
    id = message.id,
    text = message.text,
    date = message.date,
    senderId = message.senderId!!,
    audioId = message.audioId,
    duration = message.duration,
    reply = message.reply
)

/**
 * sticker and pack are copied unchanged, here and in toStickerMessageRaw.
 */
internal fun toStickerMessage(raw: StickerMessageRaw, status: MessageStatus, messageInfo: MessageInfo) =
    StickerMessage(
        id = raw.id,
        text = raw.text,
        sticker = raw.sticker,
        pack = raw.pack,
        date = raw.date,
        senderId = raw.senderId,
        messageInfo = messageInfo,
        status = status,
        reply = raw.reply
    )

internal fun toStickerMessageRaw(message: StickerMessage) = StickerMessageRaw(
    id = message.id,
    text = message.text,
    date = message.date,
    senderId = message.senderId!!,
    sticker = message.sticker,
    pack = message.pack,
    reply = message.reply
)

/**
 * Read receipts get no MessageStatus; only the dates and the sender are copied.
 */
internal fun toReadMessage(raw: ReadMessageRaw, messageInfo: MessageInfo) =
    ReadMessage(
        date = raw.date,
        senderId = raw.senderId,
        messageInfo = messageInfo,
        lastReadMessageDate = raw.lastReadMessageDate
    )

internal fun toReadMessageRaw(message: ReadMessage) = ReadMessageRaw(
    date = message.date,
    senderId = message.senderId!!,
    lastReadMessageDate = message.lastReadMessageDate
)

/**
 * The nested delivery data is copied into a new DeliveryData, and its senderId is separate from
 * the outer sender.
 */
internal fun toDeliveryMessage(raw: DeliveryMessageRaw, messageInfo: MessageInfo) =
    DeliveryMessage(
        date = raw.date,
        senderId = raw.senderId,
        messageInfo = messageInfo,
        deliveryData = DeliveryData(
            id = raw.deliveryData.id,
            senderId = raw.deliveryData.senderId
        )
    )

internal fun toDeliveryMessageRaw(message: DeliveryMessage) = DeliveryMessageRaw(
    date = message.date,
    senderId = message.senderId!!,
    deliveryData = DeliveryDataRaw(
        id = message.deliveryData.id,
        senderId = message.deliveryData.senderId
    )
)

/**
 * No senderId is read from a delete, and mapToMessage marks every delete as incoming.
 */
internal fun toDeleteMessage(raw: DeleteMessageRaw, messageInfo: MessageInfo) = DeleteMessage(
    date = raw.date,
    messageInfo = messageInfo,
    deleteData = DeleteData(
        id = raw.deleteData.id,
        ids = raw.deleteData.ids,
        before = raw.deleteData.before,
        selfDestructed = raw.deleteData.selfDestructed
    )
)

/**
 * Does not use senderId!!, so unlike most outgoing converters it does not throw on a missing
 * sender.
 */
internal fun toDeleteMessageRaw(message: DeleteMessage) = DeleteMessageRaw(
    date = message.date,
    deleteData = DeleteDataRaw(
        id = message.deleteData.id,
        ids = message.deleteData.ids,
        before = message.deleteData.before,
        selfDestructed = message.deleteData.selfDestructed
    )
)

/**
 * The JSON body is passed through untouched, with the caller's status and messageInfo.
 */
internal fun toJsonMessage(raw: JsonMessageRaw, status: MessageStatus, messageInfo: MessageInfo) =
    JsonMessage(raw.json, messageInfo, status)

internal fun toJsonMessageRaw(message: JsonMessage) = JsonMessageRaw(message.json)

/**
 * Only user-sendable custom types convert. A CustomJsonMessage keeps its type and data as they
 * stand, and a SoulNotificationMessage is rebuilt by toCustomUserMessageRaw. The five receive-only
 * types throw NotImplementedError, which toMessageRaw passes up to its caller.
 */
internal fun toCustomMessageRaw(message: CustomUserMessage) = when (message) {
    is CustomJsonMessage -> {
        CustomUserMessageRaw(
            id = message.id,
            text = message.text,
            date = message.date,
            senderId = message.senderId!!,
            customData = CustomMessageDataRaw(
                type = message.type,
                data = message.data
            ),
            reply = message.reply
        )
    }
    is SoulNotificationMessage -> {
        toCustomUserMessageRaw(message)
    }
    is SoulPurchaseMessage,
    is ContactRequestMessage,
    is SoulCallMessage,
    is HistoryClearedMessage,
    is SoulTakeDownMessage,
    -> throw NotImplementedError("${message::class.simpleName} can't be sent by user, so no need to convert it to JSON")
}

/**
 * Builds the notification payload from non-blank fields only, so blank values never reach the JSON
 * as empty strings.
 */
internal fun toCustomUserMessageRaw(message: SoulNotificationMessage): CustomUserMessageRaw {
    val highlightMessageId = message.notification.highlightMessageId.nullIfEmpty()
    val highlightText = message.notification.highlightText.nullIfEmpty()
    // Highlight info exists only if its id or text is non-blank. For example, an id "m1" with a
    // blank text gives messageId "m1" and text null.
    val highlightInfoRaw =
        if (highlightMessageId != null || highlightText != null) {
            SoulNotificationHighlightInfoRaw(
                messageId = highlightMessageId,
                text = highlightText
            )
        } else {
            null
        }
    val avatar = message.notification.avatar.nullIfEmpty()
    val text = message.notification.text.nullIfEmpty()
    // An event alone does not create the object. With avatar, text and highlight all blank, the
    // payload is null even when an event is set.
    val notificationRaw = if (avatar != null || text != null || highlightInfoRaw != null) {
        SoulNotificationRaw(
            avatar = avatar,
            text = text,
            highlightInfo = highlightInfoRaw,
            event = message.notification.event.nullIfEmpty()
        )
    } else {
        null
    }
    // When nothing is left after the blank checks, data becomes an empty JsonObject instead of
    // null.
    val notificationJson =
        notificationRaw?.let {
            // Serialized into a tree by the Gson from GsonFactory, so data holds a JsonObject
            // rather than a string.
            GsonFactory.buildGson().toJsonTree(it).asJsonObject
        } ?: JsonObject()
    return CustomUserMessageRaw(
        id = message.id,
        text = message.text,
        date = message.date,
        senderId = message.senderId!!,
        customData = CustomMessageDataRaw(
            type = message.type,
            data = notificationJson
        ),
        reply = message.reply
    )
}

internal fun toTypingMessage(raw: TypingMessageRaw, messageInfo: MessageInfo) = TypingMessage(
    date = raw.date,
    senderId = raw.senderId,
    messageInfo = messageInfo,
    type = raw.type
)

internal fun toTypingMessageRaw(message: TypingMessage) = TypingMessageRaw(
    date = message.date,
    senderId = message.senderId!!,
    type = message.type
)

/**
 * securityType is sent as the raw security field.
 */
internal fun toSecurityEventRaw(message: SecurityEventMessage) = SecurityDataRaw(
    date = message.date,
    senderId = message.senderId!!,
    security = message.securityType
)

/**
 * Despite the name this converts to the raw form; only the id, date and sender are sent.
 */
internal fun toSelfDestructedViewedMessage(message: SelfDestructedViewedMessage) =
    SelfDestructedViewedMessageRaw(
        date = message.date,
        senderId = message.senderId!!,
        id = message.id
    )

/**
 * Unwraps a history record. The nested message is mapped with the same converters as live traffic,
 * always as SENT, and with the MessageInfo computed for the outer record.
 */
internal fun toUserMessage(raw: HistoryMessageRaw, messageInfo: MessageInfo): UserMessage =
    when (val message = raw.historyData.message) {
        is TextMessageRaw -> toTextMessage(
            message,
            MessageStatus.SENT,
            messageInfo
        )
        is PhotoMessageRaw -> toPhotoMessage(
            message,
            MessageStatus.SENT,
            messageInfo
        )
        is LocationMessageRaw -> toLocationMessage(
            message,
            MessageStatus.SENT,
            messageInfo
        )
        is AudioMessageRaw -> toAudioMessage(
            message,
            MessageStatus.SENT,
            messageInfo
        )
        is StickerMessageRaw -> toStickerMessage(
            message,
            MessageStatus.SENT,
            messageInfo
        )
        is CustomUserMessageRaw -> message.toCustomMessage(
            MessageStatus.SENT,
            messageInfo
        )
    }

/**
 * This overload is used for sending; the overload below, which takes a MessageInfo, goes the other
 * way.
 */
internal fun toIncomingCallMessage(message: IncomingCallMessage) = IncomingCallMessageRaw(
    date = message.date,
    caller = message.caller,
    callee = message.callee
)

internal fun toIncomingCallMessage(raw: IncomingCallMessageRaw, messageInfo: MessageInfo) =
    IncomingCallMessage(
        date = raw.date,
        messageInfo = messageInfo,
        caller = raw.caller,
        callee = raw.callee
    )

/**
 * Entry point for received raw messages. Failures inside the conversion are logged and turned into
 * InvalidMessage rather than thrown to the caller.
 */
internal fun mapToMessage(currentUserId: String?, messageRaw: MessageRaw): Message {
    // A message is incoming unless its senderId equals currentUserId. When currentUserId is null,
    // for deletes, and for raw types not listed here, it is incoming. Example: with currentUserId
    // "a", a ReadMessageRaw from "a" gives isIncoming false, and one from "b" gives true.
    val isIncoming = when (messageRaw) {
        is UserMessageRaw -> !messageRaw.senderId.equals(currentUserId)
        is DeleteMessageRaw -> true
        is ReadMessageRaw -> !messageRaw.senderId.equals(currentUserId)
        is TypingMessageRaw -> !messageRaw.senderId.equals(currentUserId)
        is DeliveryMessageRaw -> !messageRaw.senderId.equals(currentUserId)
        is SecurityDataRaw -> !messageRaw.senderId.equals(currentUserId)
        else -> true
    }
    // The same MessageInfo is used for the mapped result and for the InvalidMessage fallback.
    val messageInfo = MessageInfo(isIncoming)
    return try {
        // Every received user message gets MessageStatus.SENT. Raw types without a branch here,
        // such as SecurityDataRaw, become InvalidMessage.
        when (messageRaw) {
            is TextMessageRaw ->
                toTextMessage(messageRaw, MessageStatus.SENT, messageInfo)
            is PhotoMessageRaw ->
                toPhotoMessage(messageRaw, MessageStatus.SENT, messageInfo)
            is LocationMessageRaw ->
                toLocationMessage(messageRaw, MessageStatus.SENT, messageInfo)
            is AudioMessageRaw ->
                toAudioMessage(messageRaw, MessageStatus.SENT, messageInfo)
            is StickerMessageRaw ->
                toStickerMessage(messageRaw, MessageStatus.SENT, messageInfo)
            is CustomUserMessageRaw ->
                messageRaw.toCustomMessage(MessageStatus.SENT, messageInfo)
            is ReadMessageRaw ->
                toReadMessage(messageRaw, messageInfo)
            is DeliveryMessageRaw ->
                toDeliveryMessage(messageRaw, messageInfo)
            is DeleteMessageRaw ->
                toDeleteMessage(messageRaw, messageInfo)
            is TypingMessageRaw ->
                toTypingMessage(messageRaw, messageInfo)
            is HistoryMessageRaw ->
                toUserMessage(messageRaw, messageInfo)
            is IncomingCallMessageRaw ->
                toIncomingCallMessage(messageRaw, messageInfo)
            is JsonMessageRaw ->
                toJsonMessage(messageRaw, MessageStatus.SENT, messageInfo)
            else ->
                InvalidMessage(messageInfo)
        }
    } catch (t: Throwable) {
        // Catches Throwable, so errors as well as exceptions from any converter end here, and the
        // raw message is written into the log text.
        SoulLogger.e(
            tag = MessageRaw::class.java.canonicalName + ": Can't map",
            message = "Can't map $messageRaw",
            throwable = t
        )
        InvalidMessage(messageInfo)
    }
}

// Blank values are treated as absent
private fun String.nullIfEmpty(): String? {
    // isBlank also treats whitespace-only text as absent: "  " returns null, while " a " is
    // returned untrimmed.
    return if (this.isBlank()) null else this
}
