/*
 * Converts a history entry into a domain Message. The raw message is mapped first. Then, when the
 * entry reports it as read and the result is a user message, a copy with READ status replaces it.
 * Entries that are unread, or that map to a non-user message, are returned exactly as mapped. The
 * JvmName annotation exposes these functions to Java on class MessageHistoryResponseItemKt.
 */
@file:JvmName("MessageHistoryResponseItemKt")

package com.solvovia.sdk.communication.messages.data.rest.model.response

import com.solvovia.sdk.communication.messages.data.model.mapToMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.StickerMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage

/**
 * currentUserId is only passed on to mapToMessage and is not used anywhere else here.
 */
public fun MessageHistoryResponseItem.toMessage(currentUserId: String): Message {
    var msg = mapToMessage(currentUserId, this.message)
    // The read flag comes from read_status on the entry, not from the message itself, and results
    // that are not a UserMessage are never changed.
    if (isRead && msg is UserMessage) {
        // This when has no else branch, so it compiles only while these branches cover every
        // subtype of UserMessage, and a new subtype needs its own branch here. Each branch is
        // smart-cast to a concrete type so that the type's own copy can be called.
        msg = when (msg) {
            is TextMessage -> msg.copy(status = MessageStatus.READ)
            is PhotoMessage -> msg.copy(status = MessageStatus.READ)
            is AudioMessage -> msg.copy(status = MessageStatus.READ)
            is LocationMessage -> msg.copy(status = MessageStatus.READ)
            is StickerMessage -> msg.copy(status = MessageStatus.READ)
            is ContactRequestUpdatedMessage -> msg.copy(status = MessageStatus.READ)
            is ContactRequestCreatedMessage -> msg.copy(status = MessageStatus.READ)
            is ContactAddedMessage -> msg.copy(status = MessageStatus.READ)
            is CustomJsonMessage -> msg.copy(status = MessageStatus.READ)
            is SoulCallMessage -> msg.copy(status = MessageStatus.READ)
            is SoulNotificationMessage -> msg.copy(status = MessageStatus.READ)
            is SoulPurchaseMessage -> msg.copy(status = MessageStatus.READ)
            is HistoryClearedMessage -> msg.copy(status = MessageStatus.READ)
            is SoulTakeDownMessage -> msg.copy(status = MessageStatus.READ)
        }
    }
    return msg
}
