/*
 * Converts Filter values directly between Filter and their JSON object form, without going through
 * reflection.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.users.domain.model.filter.base.Filter
import java.lang.reflect.Type

internal class FilterTypeAdapter : JsonSerializer<Filter>, JsonDeserializer<Filter> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Filter {
        // Filter is built from the raw object; a non-object element makes asJsonObject throw.
        return Filter(json.asJsonObject)
    }

    override fun serialize(
        src: Filter,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return src.asJson()
    }
}
