package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.solvovia.sdk.communication.messages.data.model.EventPayload
import com.solvovia.sdk.communication.messages.data.model.MessagePayload
import com.solvovia.sdk.communication.messages.data.model.Payload
import java.lang.reflect.Type

/**
 * Chooses the payload class by one key: objects containing "event" become EventPayload and all
 * other objects become MessagePayload, each deserialized through the context.
 */
internal class PayloadTypeAdapter : JsonDeserializer<Payload> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Payload {
        // A non-object payload makes asJsonObject throw, so only object payloads are accepted.
        val jsonObject = json.asJsonObject
        return when {
            jsonObject.has("event") -> context.deserialize(jsonObject,
                    EventPayload::class.java)
            else -> context.deserialize(jsonObject, MessagePayload::class.java)
        }
    }
}
