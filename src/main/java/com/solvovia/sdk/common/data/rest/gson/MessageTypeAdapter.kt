/*
 * Picks the concrete message class for incoming JSON by testing for marker keys and hands the
 * object back to the context for that class. Anything it cannot classify is kept as a
 * JsonMessageRaw wrapping the raw element. On output, serialize writes that raw element back as
 * is, so unknown messages survive a round trip unchanged. All other messages are serialized by
 * reflection on their runtime class.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.communication.messages.data.model.AcknowledgmentMessageRaw
import com.solvovia.sdk.communication.messages.data.model.AudioMessageRaw
import com.solvovia.sdk.communication.messages.data.model.CustomUserMessageRaw
import com.solvovia.sdk.communication.messages.data.model.DeleteMessageRaw
import com.solvovia.sdk.communication.messages.data.model.DeliveryMessageRaw
import com.solvovia.sdk.communication.messages.data.model.FailedMessageRaw
import com.solvovia.sdk.communication.messages.data.model.HistoryMessageRaw
import com.solvovia.sdk.communication.messages.data.model.IncomingCallMessageRaw
import com.solvovia.sdk.communication.messages.data.model.JsonMessageRaw
import com.solvovia.sdk.communication.messages.data.model.LocationMessageRaw
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.PhotoMessageRaw
import com.solvovia.sdk.communication.messages.data.model.ReadMessageRaw
import com.solvovia.sdk.communication.messages.data.model.StickerMessageRaw
import com.solvovia.sdk.communication.messages.data.model.TextMessageRaw
import com.solvovia.sdk.communication.messages.data.model.TypingMessageRaw
import java.lang.reflect.Type

internal class MessageTypeAdapter : JsonSerializer<MessageRaw>, JsonDeserializer<MessageRaw> {

    override fun serialize(src: MessageRaw, typeOfSrc: Type,
                           context: JsonSerializationContext): JsonElement {
        // Uses the runtime class, not the declared MessageRaw, so the subclass's own fields are
        // written.
        return if (src is JsonMessageRaw) src.json else context.serialize(src, src::class.java)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): MessageRaw {
        // Arrays, primitives and JSON null cannot carry marker keys, so they are wrapped as
        // JsonMessageRaw instead of failing.
        if (!json.isJsonObject) {
            return JsonMessageRaw(json)
        }

        val jsonObject = json.asJsonObject
        // The checks run in order, and the first key found decides the type. An object with both
        // "h" and "m" becomes a history message, not a text message. One with "s" and "m" becomes
        // a custom user message, because "s" is tested first. Moving a branch changes how such
        // objects are classified.
        return when {
            jsonObject.has("h") -> context.deserialize(jsonObject,
                    HistoryMessageRaw::class.java)
            jsonObject.has("a") -> context.deserialize(jsonObject,
                    AcknowledgmentMessageRaw::class.java)
            jsonObject.has("f") -> context.deserialize(jsonObject,
                    FailedMessageRaw::class.java)
            jsonObject.has("d") -> context.deserialize(jsonObject,
                    DeliveryMessageRaw::class.java)
            jsonObject.has("delete") -> context.deserialize(jsonObject,
                    DeleteMessageRaw::class.java)
            jsonObject.has("rt") -> context.deserialize(jsonObject,
                    ReadMessageRaw::class.java)
            jsonObject.has("lat") -> context.deserialize(jsonObject,
                    LocationMessageRaw::class.java)
            jsonObject.has("pa") -> context.deserialize(jsonObject,
                    PhotoMessageRaw::class.java)
            jsonObject.has("au") -> context.deserialize(jsonObject,
                    AudioMessageRaw::class.java)
            jsonObject.has("sticker") -> context.deserialize(jsonObject,
                    StickerMessageRaw::class.java)
            jsonObject.has("s") -> context.deserialize(jsonObject,
                    CustomUserMessageRaw::class.java)
            jsonObject.has("m") -> context.deserialize(jsonObject,
                    TextMessageRaw::class.java)
            jsonObject.has("type") -> context.deserialize(jsonObject,
                    TypingMessageRaw::class.java)
            jsonObject.has("call") -> context.deserialize(jsonObject,
                    IncomingCallMessageRaw::class.java)
            else -> JsonMessageRaw(jsonObject)
        }
    }
}
