/*
 * Writes a ConsumeBody as a flat JSON object with itemId, quantity and consumptionId at the top
 * level.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.purchases.data.rest.model.request.ConsumeBody
import java.lang.reflect.Type

internal class ConsumeBodyTypeAdapter : JsonSerializer<ConsumeBody> {
    override fun serialize(
            src: ConsumeBody,
            typeOfSrc: Type,
            context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        json.addProperty("itemId", src.itemId)
        json.addProperty("quantity", src.quantity)
        json.addProperty("consumptionId", src.consumptionId)
        // Each non-null extra parameter becomes a top-level key next to the fixed ones, so a key
        // such as "quantity" overwrites the fixed value. Null entries are skipped instead of being
        // written as JSON null.
        src.additionalParams?.forEach { (key, value) ->
            if (value != null) {
                json.add(key, context.serialize(value))
            }
        }
        return json
    }
}
