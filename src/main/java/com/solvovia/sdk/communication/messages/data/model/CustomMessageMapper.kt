/*
 * Converts a CustomUserMessageRaw into a specific domain CustomUserMessage, with toCustomMessage
 * as the only non-private entry point. toCustomMessage switches on customData.type. Each private
 * mapper copies the shared fields (id, text, date, sender, status, info) and extracts its extra
 * values from customData.data, either by reading named properties directly or by deserializing
 * with a freshly built Gson into a raw model. Unknown types, and history actions other than
 * delete, fall back to a CustomJsonMessage that keeps the raw type and JSON. A required property
 * that is missing makes the JsonObject lookup fail with an exception, so a malformed payload
 * throws out of toCustomMessage instead of falling back.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.gson.GsonFactory
import com.solvovia.sdk.communication.calls.data.rest.model.CallMessageDataRaw
import com.solvovia.sdk.communication.calls.data.rest.model.toCallMessageData
import com.solvovia.sdk.communication.calls.domain.model.CallMessageData
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw
import com.solvovia.sdk.communication.contacts.data.rest.model.toContactRequest
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomUserMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageInfo
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulCallMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.notifications.data.SoulNotificationRaw
import com.solvovia.sdk.communication.notifications.domain.model.SoulNotification
import com.solvovia.sdk.communication.notifications.domain.model.SoulPurchaseProposalRaw
import com.solvovia.sdk.purchases.domain.model.ProductType
import com.solvovia.sdk.users.domain.model.TakeDownState

/**
 * Values compared against customData.type in toCustomMessage. Both TYPE_SECURITY and
 * TYPE_NOTIFICATION produce a notification message.
 */
private const val TYPE_REQUEST_ADDITION = "contact_request__addition"
private const val TYPE_REQUEST_UPDATE = "contact_request__status_update"
private const val TYPE_HISTORY = "history"
private const val TYPE_NOTIFICATION = "talking_head"
private const val TYPE_CALL = "call"
private const val TYPE_NEW_CONTACT = "contact__new"
private const val TYPE_SECURITY = "security"
private const val TYPE_FREEZE = "freeze"
private const val TYPE_UNFREEZE = "unfreeze"
private const val TYPE_BAN = "ban"

/**
 * Keys read from customData.data. PROPERTY_REQUEST holds the nested contact request of a
 * new-contact payload, and PROPERTY_USER_ID holds the affected user for take-down and
 * history-cleared messages.
 */
private const val PROPERTY_REQUEST = "request"
private const val PROPERTY_USER_ID = "user_id"

/**
 * A history payload whose "action" equals this value becomes a HistoryClearedMessage.
 */
private const val HISTORY_ACTION_TYPE_DELETE = "delete"
private const val PROPERTY_HISTORY_ACTION = "action"

private const val TYPE_PURCHASE = "purchase"
/**
 * Key used to pick this platform's entry from the purchase proposal's platforms and base_bundles
 * maps.
 */
private val PROPERTY_SKU_PLATFORM = "android"
/**
 * Proposal type strings. Any other value leaves the purchase type null.
 */
private val PROPERTY_TYPE_SUBSCRIPTION = "subscription"
private val PROPERTY_TYPE_PRODUCT = "product"

/**
 * Keys of the added contact, read at the top level of the new-contact payload, next to the nested
 * "request" object.
 */
private const val PROPERTY_CONTACT_USER_ID = "userId"
private const val PROPERTY_NICKNAME = "nickname"

/**
 * Deserializes the JSON object as ContactRequestRaw with a newly built Gson, then converts it to
 * the domain ContactRequest.
 */
private fun mapDataToContactRequest(data: JsonObject): ContactRequest {
    val gson = GsonFactory.buildGson()
    return gson.fromJson(data, ContactRequestRaw::class.java).toContactRequest()
}

/**
 * Same pattern as the contact-request helper, but the whole object is treated as call data.
 */
private fun mapDataToCall(data: JsonObject): CallMessageData {
    return GsonFactory.buildGson()
        .fromJson(data, CallMessageDataRaw::class.java)
        .toCallMessageData()
}

/**
 * Expects a payload shaped like {"request":{...},"userId":"u1","nickname":"n"}. The nested request
 * becomes the ContactRequest, and the two top-level strings become Contact("u1", "n").
 */
private fun CustomUserMessageRaw.mapToContactAddedMessage(
    status: MessageStatus,
    info: MessageInfo
): ContactAddedMessage {
    val rawData = customData.data
    val request = mapDataToContactRequest(rawData.getAsJsonObject(PROPERTY_REQUEST))

    val contact = Contact(rawData[PROPERTY_CONTACT_USER_ID].asString,
            rawData[PROPERTY_NICKNAME].asString)

    return ContactAddedMessage(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        messageInfo = info,
        status = status,
        contactRequest = request,
        contact = contact
    )
}

/**
 * The entire custom data object is parsed as call data, with no nesting.
 */
private fun CustomUserMessageRaw.mapToCallMessage(
    status: MessageStatus,
    info: MessageInfo
): SoulCallMessage {
    val callData = mapDataToCall(customData.data)
    return SoulCallMessage(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        messageInfo = info,
        status = status,
        callData = callData
    )
}

/**
 * Keeps customData.type on the result, so "security" and "talking_head" messages stay
 * distinguishable after sharing this mapper.
 */
private fun CustomUserMessageRaw.mapToSoulNotificationMessage(
    status: MessageStatus,
    info: MessageInfo
): SoulNotificationMessage {
    val notif = mapToSoulNotification(customData.data)
    return SoulNotificationMessage(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        messageInfo = info,
        status = status,
        type = customData.type,
        notification = notif
    )
}

/**
 * Identical to mapToRequestCreatedMessage except for the result class. The whole data object is
 * the contact request.
 */
private fun CustomUserMessageRaw.mapToRequestUpdatedMessage(
    status: MessageStatus,
    info: MessageInfo
): ContactRequestUpdatedMessage {
    val request = mapDataToContactRequest(customData.data)
    return ContactRequestUpdatedMessage(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        messageInfo = info,
        status = status,
        contactRequest = request
    )
}

private fun CustomUserMessageRaw.mapToRequestCreatedMessage(
    status: MessageStatus,
    info: MessageInfo
): ContactRequestCreatedMessage {
    val request = mapDataToContactRequest(customData.data)
    return ContactRequestCreatedMessage(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        messageInfo = info,
        status = status,
        contactRequest = request
    )
}

/**
 * Ban takes precedence over freeze. For example, isFrozen=false and isBanned=true gives BANNED,
 * while both false (the unfreeze case) gives a null takeDownState. "user_id" must be present in
 * every case.
 */
private fun CustomUserMessageRaw.mapToTakeDownMessage(
    status: MessageStatus,
    info: MessageInfo,
    isFrozen: Boolean,
    isBanned: Boolean
): SoulTakeDownMessage {
    val userId = customData.data[PROPERTY_USER_ID].asString
    val state = when {
        isBanned -> TakeDownState.BANNED
        isFrozen -> TakeDownState.FROZEN
        else -> null
    }
    return SoulTakeDownMessage(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        messageInfo = info,
        status = status,
        userId = userId,
        takeDownState = state
    )
}

/**
 * The "action" property must exist. If it is absent, reading it throws before the fallback branch
 * can be reached.
 */
private fun CustomUserMessageRaw.mapToHistoryMessage(
    status: MessageStatus,
    info: MessageInfo
): CustomUserMessage {
    // just return this message for the rest types
    return when (customData.data[PROPERTY_HISTORY_ACTION].asString) {
        HISTORY_ACTION_TYPE_DELETE -> mapToHistoryClearedMessage(status, info)
        else -> mapToCustomJsonMessage(status, info)
    }
}

/**
 * Only the "user_id" property is read. The rest of the data object is discarded.
 */
private fun CustomUserMessageRaw.mapToHistoryClearedMessage(
    status: MessageStatus,
    info: MessageInfo
): HistoryClearedMessage {
    val data = customData.data
    val userId = data[PROPERTY_USER_ID].asString
    return HistoryClearedMessage(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        messageInfo = info,
        status = status,
        userId = userId
    )
}

/**
 * Fallback mapper that passes the type and the raw JSON data through untouched, leaving
 * interpretation to the caller.
 */
private fun CustomUserMessageRaw.mapToCustomJsonMessage(
    status: MessageStatus,
    info: MessageInfo
): CustomJsonMessage {
    return CustomJsonMessage(
        id = id,
        text = text,
        date = date,
        senderId = senderId,
        messageInfo = info,
        status = status,
        type = customData.type,
        data = customData.data
    )
}

/**
 * Parses the data as a purchase proposal and picks this platform's entries. For example,
 * {"type":"product","platforms":{"android":"sku1"}} yields CONSUMABLE, skuId "sku1" and basePlanId
 * "". The proposal's own text overrides the message text when present, and a missing title becomes
 * "".
 */
private fun CustomUserMessageRaw.mapToSoulPurchaseMessage(
    status: MessageStatus,
    info: MessageInfo
): SoulPurchaseMessage {
    val data = GsonFactory.buildGson().fromJson(customData.data, SoulPurchaseProposalRaw::class.java)
    val skuId = data.platforms[PROPERTY_SKU_PLATFORM] ?: ""
    val basePlanId = data.base_bundles[PROPERTY_SKU_PLATFORM] ?: ""
    val type = when(data.type) {
        PROPERTY_TYPE_SUBSCRIPTION -> ProductType.SUBSCRIPTION
        PROPERTY_TYPE_PRODUCT-> ProductType.CONSUMABLE
        else -> null
    }
    return SoulPurchaseMessage(
            id = id,
            text = data.text ?: text,
            date = date,
            senderId = senderId,
            messageInfo = info,
            status = status,
            purchaseType  = type,
            skuId  = skuId,
            basePlanId  = basePlanId,
            title = data.title ?: "")
}

/**
 * Every absent field becomes an empty string, so the resulting SoulNotification holds no nulls.
 * highlightMessageId and highlightText come from highlightInfo, and text from the top-level text.
 */
private fun mapToSoulNotification(data: JsonObject): SoulNotification =
    GsonFactory.buildGson().fromJson(data, SoulNotificationRaw::class.java).let {
        val messageInfo = it.highlightInfo
        SoulNotification(
            highlightMessageId = messageInfo?.messageId ?: "",
            highlightText = messageInfo?.text ?: "",
            avatar = it.avatar ?: "",
            text = it.text ?: "",
            event = it.event ?: ""
        )
    }

/**
 * Single dispatch point for custom messages. Each type constant is distinct, so the order of
 * branches does not change the result, and any other type falls through to CustomJsonMessage.
 */
internal fun CustomUserMessageRaw.toCustomMessage(
    status: MessageStatus,
    messageInfo: MessageInfo
): CustomUserMessage = when (customData.type) {
    TYPE_REQUEST_ADDITION -> mapToRequestCreatedMessage(status, messageInfo)
    TYPE_REQUEST_UPDATE -> mapToRequestUpdatedMessage(status, messageInfo)
    // A freeze becomes a take-down message with FROZEN state.
    TYPE_FREEZE -> mapToTakeDownMessage(status, messageInfo, isFrozen = true, isBanned = false)
    TYPE_HISTORY -> mapToHistoryMessage(status, messageInfo)
    TYPE_SECURITY -> mapToSoulNotificationMessage(status, messageInfo)
    TYPE_NOTIFICATION -> mapToSoulNotificationMessage(status, messageInfo)
    TYPE_CALL -> mapToCallMessage(status, messageInfo)
    TYPE_NEW_CONTACT -> mapToContactAddedMessage(status, messageInfo)
    // An unfreeze passes both flags as false, so the resulting take-down message carries a null
    // state.
    TYPE_UNFREEZE -> mapToTakeDownMessage(status, messageInfo, isFrozen = false, isBanned = false)
    TYPE_BAN -> mapToTakeDownMessage(status, messageInfo, isFrozen = false, isBanned = true)
    TYPE_PURCHASE -> mapToSoulPurchaseMessage(status, messageInfo)
    else -> mapToCustomJsonMessage(status, messageInfo)
}
