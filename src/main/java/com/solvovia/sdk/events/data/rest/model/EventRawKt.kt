/*
 * Maps raw feed events to domain events. toEvent first evens out the fields that every event
 * shares, turning the action text into an EventAction and a missing meta into an empty object. It
 * then picks the domain type by the raw subtype and converts the payload with the conversions of
 * the chats, contacts, messages, users and reactions packages. The caller passes the current
 * user's id, which decides between MeEvent and UserEvent and is handed on to the conversion of a
 * chat's last message.
 */
@file:JvmName("EventRawKt")

package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.communication.contacts.data.rest.model.toContact
import com.solvovia.sdk.communication.contacts.data.rest.model.toContactRequest
import com.solvovia.sdk.communication.messages.data.rest.model.response.toMessage
import com.solvovia.sdk.events.domain.model.AnnouncementEvent
import com.solvovia.sdk.events.domain.model.ChatEvent
import com.solvovia.sdk.events.domain.model.ContactEvent
import com.solvovia.sdk.events.domain.model.ContactRequestEvent
import com.solvovia.sdk.events.domain.model.EndpointData
import com.solvovia.sdk.events.domain.model.EndpointEvent
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.events.domain.model.GiftEvent
import com.solvovia.sdk.events.domain.model.KothEvent
import com.solvovia.sdk.events.domain.model.MeEvent
import com.solvovia.sdk.events.domain.model.PhotoModerationEvent
import com.solvovia.sdk.events.domain.model.PurchaseEvent
import com.solvovia.sdk.events.domain.model.ReactionEvent
import com.solvovia.sdk.events.domain.model.ReactionObject
import com.solvovia.sdk.events.domain.model.UnknownEvent
import com.solvovia.sdk.events.domain.model.UserEvent
import com.solvovia.sdk.reactions.data.rest.model.toReactionWrapper
import com.solvovia.sdk.users.data.rest.model.toCurrentUser
import com.solvovia.sdk.users.data.rest.model.toGift
import com.solvovia.sdk.users.data.rest.model.response.toKothResult
import com.solvovia.sdk.users.data.rest.model.toUser

/**
 * The action is the constant's name in lower case ("addition", "status_update"); any other value
 * is UNKNOWN.
 */
private fun String.toEventAction(): EventAction =
    EventAction.values().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: EventAction.UNKNOWN

/**
 * A "me" event, or a "user" event about [myUserId], carries the current user.
 */
internal fun EventRaw.toEvent(myUserId: String): Event {
    // Matching ignores case, so "Addition" and "addition" give the same constant, while text that
    // names no constant gives UNKNOWN instead of failing.
    val action = type.action.toEventAction()
    // Shadows the nullable property, so every branch below passes a non-null meta.
    val meta = meta ?: JsonObject()
    // Covers every subtype of the sealed EventRaw without an else, so a new raw subtype fails to
    // compile until it gets a branch here.
    return when (this) {
        is AnnouncementEventRaw -> AnnouncementEvent(recordId, time, action, meta, announcementId)
        is ChatEventRaw -> ChatEvent(
            recordId, time, action, meta, chat.toChat(), chat.lastMessage?.toMessage(myUserId)
        )
        is ContactEventRaw -> ContactEvent(recordId, time, action, meta, contact.toContact())
        is ContactRequestEventRaw ->
            ContactRequestEvent(recordId, time, action, meta, contactRequest.toContactRequest())
        is EndpointEventRaw ->
            EndpointEvent(recordId, time, action, meta, EndpointData(endpoint.uri, endpoint.type))
        is GiftEventRaw -> GiftEvent(recordId, time, action, meta, gift.toGift())
        is KothEventRaw -> KothEvent(recordId, time, action, meta, koth?.toKothResult())
        is PhotoModerationEventRaw ->
            PhotoModerationEvent(recordId, time, action, meta, photoId, photoUrl)
        is PurchaseEventRaw ->
            PurchaseEvent(recordId, time, action, meta, purchase.type, purchase.offerType)
        is ReactionEventRaw -> ReactionEvent(
            recordId, time, action, meta,
            ReactionObject(
                reaction.userId,
                reaction.receivedReactions.toReactionWrapper(),
                reaction.sentReactions.toReactionWrapper()
            )
        )
        is UnknownEventRaw -> UnknownEvent(recordId, time, action, meta, eventObject)
        is UserEventRaw -> if (type.objectType == "me" || user.id == myUserId) {
            // Chosen when objectType is "me" or when the user's id equals myUserId; for example, a
            // "user" event whose id is myUserId still gives a MeEvent built with toCurrentUser.
            MeEvent(recordId, time, action, meta, user.toCurrentUser())
        } else {
            // The event of any other user, converted as a plain user.
            UserEvent(recordId, time, action, meta, user.toUser())
        }
    }
}
