/*
 * Builds the JSON body for a ReactionBody from the fixed "value" and "consumptionId" properties,
 * then adds each non-null additionalParams entry at the top level through the Gson context.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.reactions.data.rest.model.request.ReactionBody
import java.lang.reflect.Type

internal class ReactionBodyTypeAdapter : JsonSerializer<ReactionBody> {

    override fun serialize(
        src: ReactionBody,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val result = JsonObject()
        result.addProperty("value", src.value)
        result.addProperty("consumptionId", src.consumptionId)
        // A null map adds nothing, and null values are skipped. A key named "value" or
        // "consumptionId" overwrites that property, because JsonObject.add replaces an existing
        // member.
        src.additionalParams?.entries?.forEach { (key, value) ->
            if (value != null) {
                result.add(key, context.serialize(value))
            }
        }
        return result
    }
}
