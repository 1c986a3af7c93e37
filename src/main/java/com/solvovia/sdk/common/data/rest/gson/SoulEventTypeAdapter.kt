/*
 * Deserializes event records into EventRaw subclasses. deserialize reads the type.object string
 * and dispatches to one builder per object type. Each builder first calls getBaseEventInfo for the
 * shared type.action, recordId, time and meta, then turns the top-level "object" field into that
 * subclass's payload, mostly through the Gson context. Unrecognized object types fall through to
 * UnknownEventRaw, which keeps the raw "object" element. Required fields that are missing or of
 * the wrong JSON kind throw instead of yielding a partial event.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRaw
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRequestRaw
import com.solvovia.sdk.events.data.rest.model.AnnouncementEventRaw
import com.solvovia.sdk.events.data.rest.model.ChatEventRaw
import com.solvovia.sdk.events.data.rest.model.ContactEventRaw
import com.solvovia.sdk.events.data.rest.model.ContactRequestEventRaw
import com.solvovia.sdk.events.data.rest.model.EndpointEventRaw
import com.solvovia.sdk.events.data.rest.model.EndpointObjectRaw
import com.solvovia.sdk.events.data.rest.model.EventRaw
import com.solvovia.sdk.events.data.rest.model.EventTypeRaw
import com.solvovia.sdk.events.data.rest.model.GiftEventRaw
import com.solvovia.sdk.events.data.rest.model.KothEventRaw
import com.solvovia.sdk.events.data.rest.model.PhotoModerationEventRaw
import com.solvovia.sdk.events.data.rest.model.PurchaseEventRaw
import com.solvovia.sdk.events.data.rest.model.PurchaseObjectRaw
import com.solvovia.sdk.events.data.rest.model.ReactionEventRaw
import com.solvovia.sdk.events.data.rest.model.ReactionObjectRaw
import com.solvovia.sdk.events.data.rest.model.UnknownEventRaw
import com.solvovia.sdk.events.data.rest.model.UserEventRaw
import com.solvovia.sdk.users.data.rest.model.GiftRaw
import com.solvovia.sdk.users.data.rest.model.UserRaw
import com.solvovia.sdk.users.data.rest.model.response.KothResponse
import java.lang.reflect.Type
import java.util.Date

private const val PROPERTY_META = "meta"
/**
 * PROPERTY_OBJECT and PROPERTY_TYPE_OBJECT share the text "object" but are read at different
 * levels. The first is the top-level payload, and the second is the field nested inside "type".
 */
private const val PROPERTY_OBJECT = "object"
private const val PROPERTY_RECORD_ID = "recordId"
private const val PROPERTY_TIME = "time"
private const val PROPERTY_TYPE = "type"
private const val PROPERTY_TYPE_ACTION = "action"
private const val PROPERTY_TYPE_OBJECT = "object"

internal class SoulEventTypeAdapter : JsonDeserializer<EventRaw> {

    /**
     * "type" must be an object with a string "action", and "recordId" must be present and numeric;
     * a missing member makes get() return null and the chained call then throws. "time" is handed
     * to the context as a Date, so whichever Date adapter the Gson instance has parses it. An
     * absent or JSON-null "meta" becomes null, while a non-object meta throws.
     */
    private fun getBaseEventInfo(
        obj: JsonObject,
        context: JsonDeserializationContext
    ): BaseEventInfo {
        val action = obj
            .get(PROPERTY_TYPE)
            .asJsonObject
            .get(PROPERTY_TYPE_ACTION)
            .asString
        val recordId = obj.get(PROPERTY_RECORD_ID).asInt
        val time = context.deserialize<Date>(obj.get(PROPERTY_TIME), Date::class.java)
        val meta = obj.get(PROPERTY_META)?.takeUnless { it.isJsonNull }?.asJsonObject
        return BaseEventInfo(action, recordId, time, meta)
    }

    /**
     * The announcement payload is only the "id" string of "object"; a missing "object" or "id"
     * throws.
     */
    private fun toAnnouncementEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        val announcementId = obj
            .get(PROPERTY_OBJECT)
            .asJsonObject
            .get("id")
            .asString
        AnnouncementEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            announcementId
        )
    }

    /**
     * Chat, contact, contact request, endpoint, gift, purchase, reaction and user builders share
     * one pattern. They pass the whole "object" element to context.deserialize with their payload
     * class, after the base fields have been read, so base-field errors surface first.
     */
    private fun toChatEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        ChatEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            context.deserialize(obj.get(PROPERTY_OBJECT), ChatRaw::class.java)
        )
    }

    private fun toContactEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        ContactEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            context.deserialize(obj.get(PROPERTY_OBJECT), ContactRaw::class.java)
        )
    }

    private fun toContactRequestEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        ContactRequestEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            context.deserialize(obj.get(PROPERTY_OBJECT), ContactRequestRaw::class.java)
        )
    }

    private fun toEndpointEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        EndpointEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            context.deserialize(obj.get(PROPERTY_OBJECT), EndpointObjectRaw::class.java)
        )
    }

    private fun toGiftEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        GiftEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            context.deserialize(obj.get(PROPERTY_OBJECT), GiftRaw::class.java)
        )
    }

    /**
     * Unlike the other builders, a missing or non-object "object" here does not throw. For
     * example, "object": null or "object": [] yields a KothEventRaw with a null payload.
     */
    private fun toKothEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        val objectAsJsonElement = obj.get(PROPERTY_OBJECT)
        val kothObject = if (objectAsJsonElement != null && objectAsJsonElement.isJsonObject)
            context.deserialize<KothResponse>(
                objectAsJsonElement,
                KothResponse::class.java
            ) else null
        KothEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            kothObject
        )
    }

    /**
     * Both "id" and "url" must be present as strings inside "object". The object lookup is
     * repeated for each, and either missing field throws.
     */
    private fun toPhotoEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        val photoId = obj
            .get(PROPERTY_OBJECT)
            .asJsonObject
            .get("id")
            .asString
        val photoUrl = obj
            .get(PROPERTY_OBJECT)
            .asJsonObject
            .get("url")
            .asString

        PhotoModerationEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            photoId,
            photoUrl
        )
    }

    private fun toPurchaseEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        PurchaseEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            context.deserialize(obj.get(PROPERTY_OBJECT), PurchaseObjectRaw::class.java)
        )
    }

    /**
     * Used for both the "reaction" and "reactions" object types. EventTypeRaw keeps whichever
     * spelling arrived, so callers can still tell them apart.
     */
    private fun toReactionsEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        ReactionEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            context.deserialize(obj.get(PROPERTY_OBJECT), ReactionObjectRaw::class.java)
        )
    }

    /**
     * The base fields are still required here, so an unknown type without type.action, recordId or
     * time throws. The payload is the raw "object" element unchanged, or null when absent.
     */
    private fun toUnknownEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        UnknownEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            obj.get(PROPERTY_OBJECT)
        )
    }

    /**
     * Used for both "me" and "user". objectType is passed through into EventTypeRaw, so the two
     * stay distinguishable after parsing.
     */
    private fun toUserEvent(
        obj: JsonObject,
        objectType: String,
        context: JsonDeserializationContext
    ) = getBaseEventInfo(obj, context).let { info ->
        UserEventRaw(
            info.recordId,
            info.time,
            EventTypeRaw(info.action, objectType),
            info.meta,
            context.deserialize(obj.get(PROPERTY_OBJECT), UserRaw::class.java)
        )
    }

    /**
     * Consider {"type":{"object":"gift","action":"x"},"recordId":5,"time":…,"object":{…}} with no
     * meta. It dispatches to toGiftEvent and gives GiftEventRaw(5, time, EventTypeRaw("x","gift"),
     * null, the parsed gift).
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EventRaw {
        // The record must be a JSON object whose "type" is an object with a string "object"
        // member; otherwise this chain throws before any builder runs.
        json.asJsonObject.let { obj ->
            return when (val objectType = obj
                .get(PROPERTY_TYPE)
                .asJsonObject
                .get(PROPERTY_TYPE_OBJECT)
                .asString
            ) {
                "announcement" -> toAnnouncementEvent(obj, objectType, context)
                "chat" -> toChatEvent(obj, objectType, context)
                "contact" -> toContactEvent(obj, objectType, context)
                "contact_request" -> toContactRequestEvent(obj, objectType, context)
                "endpoint" -> toEndpointEvent(obj, objectType, context)
                "gift" -> toGiftEvent(obj, objectType, context)
                "koth" -> toKothEvent(obj, objectType, context)
                "me" -> toUserEvent(obj, objectType, context)
                "photo" -> toPhotoEvent(obj, objectType, context)
                "purchase" -> toPurchaseEvent(obj, objectType, context)
                "reaction" -> toReactionsEvent(obj, objectType, context)
                "reactions" -> toReactionsEvent(obj, objectType, context)
                "user" -> toUserEvent(obj, objectType, context)
                else -> toUnknownEvent(obj, objectType, context)
            }
        }
    }
}
