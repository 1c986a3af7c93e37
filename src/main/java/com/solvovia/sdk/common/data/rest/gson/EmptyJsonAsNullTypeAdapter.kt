/*
 * Deserializes an empty JSON object {} as null; any other element is passed back to the context
 * under the same requested type.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class EmptyJsonAsNullTypeAdapter<T> : JsonDeserializer<T?> {
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): T? {
        return if (json.isJsonObject && json.asJsonObject.entrySet().isEmpty()) {
            null
        } else {
            context.deserialize(json, typeOfT)
        }
    }

}
