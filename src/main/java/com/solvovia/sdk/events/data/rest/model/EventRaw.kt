package com.solvovia.sdk.events.data.rest.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRaw
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw
import com.solvovia.sdk.reactions.data.rest.model.ReactionDataRaw
import com.solvovia.sdk.users.data.rest.model.GiftRaw
import com.solvovia.sdk.users.data.rest.model.UserRaw
import com.solvovia.sdk.users.data.rest.model.response.KothResponse
import java.util.Date

/**
 * One event of the events feed, built by SoulEventTypeAdapter from its "type.object".
 */
internal sealed class EventRaw {
    abstract val recordId: Int
    abstract val time: Date
    abstract val type: EventTypeRaw
    abstract val meta: JsonObject?
}

internal class EventTypeRaw(val action: String, val objectType: String)

internal class AnnouncementEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val announcementId: String
) : EventRaw()

internal class ChatEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val chat: ChatRaw
) : EventRaw()

internal class ContactEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val contact: ContactRaw
) : EventRaw()

internal class ContactRequestEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val contactRequest: ContactRequestRaw
) : EventRaw()

internal class EndpointEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val endpoint: EndpointObjectRaw
) : EventRaw()

internal class GiftEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val gift: GiftRaw
) : EventRaw()

internal class KothEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val koth: KothResponse?
) : EventRaw()

internal class PhotoModerationEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val photoId: String,
    val photoUrl: String
) : EventRaw()

internal class PurchaseEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val purchase: PurchaseObjectRaw
) : EventRaw()

internal class ReactionEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val reaction: ReactionObjectRaw
) : EventRaw()

internal class UnknownEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val eventObject: JsonElement?
) : EventRaw()

internal class UserEventRaw(
    override val recordId: Int,
    override val time: Date,
    override val type: EventTypeRaw,
    override val meta: JsonObject?,
    val user: UserRaw
) : EventRaw()

internal class EndpointObjectRaw(val uri: String, val type: String)

internal class PurchaseObjectRaw(
    val type: String,
    @SerializedName("offer_type") val offerType: String
)

internal class ReactionObjectRaw(
    val userId: String,
    val receivedReactions: Map<String, ReactionDataRaw>,
    val sentReactions: Map<String, ReactionDataRaw>
)
