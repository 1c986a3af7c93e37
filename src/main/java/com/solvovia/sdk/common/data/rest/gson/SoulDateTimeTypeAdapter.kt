/*
 * Converts SoulDateTime to and from a JSON string. Serialization writes its toString(), and
 * deserialization passes a JSON string primitive to SoulDateTime.parse.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.common.data.SoulDateTime
import java.lang.reflect.Type

internal class SoulDateTimeTypeAdapter : JsonSerializer<SoulDateTime>, JsonDeserializer<SoulDateTime> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): SoulDateTime {
        // Only a string primitive is accepted. Numbers, booleans, objects, arrays, JSON null and a
        // null element all throw IllegalArgumentException.
        return if (element is JsonPrimitive && element.isString) {
            SoulDateTime.parse(element.asString)
        } else {
            throw IllegalArgumentException("Can't parse $element as instant")
        }
    }

    /**
     * With a null time, Kotlin's toString() on a null receiver gives "null", so the JSON string
     * "null" is written rather than JSON null.
     */
    override fun serialize(
        time: SoulDateTime?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(time.toString())
}
