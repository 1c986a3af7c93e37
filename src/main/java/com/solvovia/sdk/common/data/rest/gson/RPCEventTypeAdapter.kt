/*
 * Turns an RPC message object into an RPCEventRaw by reading its "module", "action" and "data"
 * fields. Only the "random_chat" module gets a typed payload, chosen by action and parsed through
 * the Gson context. Every other module yields an event with null data. A missing or JSON-null
 * module or action becomes an empty string.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.rpc.data.BanDurationInfoRaw
import com.solvovia.sdk.rpc.data.RPCEventRaw
import com.solvovia.sdk.rpc.data.RandomChatConferenceDataRaw
import com.solvovia.sdk.rpc.data.UserInfoRaw
import java.lang.reflect.Type

internal class RPCEventTypeAdapter : JsonDeserializer<RPCEventRaw> {

    /**
     * Picks the payload class from the action. "new_companion" maps to
     * RandomChatConferenceDataRaw, "save_chat_request" and "kicked" map to UserInfoRaw, and
     * "banned" maps to BanDurationInfoRaw. Any other action gives null data, while the module
     * stays "random_chat".
     */
    private fun toRandomChatEvent(
        action: String,
        obj: JsonObject?,
        context: JsonDeserializationContext
    ): RPCEventRaw {
        val data = when (action) {
            "new_companion" -> context.deserialize<RandomChatConferenceDataRaw>(
                obj,
                RandomChatConferenceDataRaw::class.java
            )
            "save_chat_request" -> context.deserialize<UserInfoRaw>(obj, UserInfoRaw::class.java)
            "banned" -> context.deserialize<BanDurationInfoRaw>(obj, BanDurationInfoRaw::class.java)
            "kicked" -> context.deserialize<UserInfoRaw>(obj, UserInfoRaw::class.java)
            else -> null
        }
        return RPCEventRaw("random_chat", action, data)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RPCEventRaw {
        // asJsonObject throws if the message itself is not a JSON object.
        json.asJsonObject.let { obj ->
            val module = obj.get("module")?.takeUnless { it.isJsonNull }?.asString ?: ""
            val action = obj.get("action")?.takeUnless { it.isJsonNull }?.asString ?: ""
            // A null "data" counts as absent; any other non-object "data" throws.
            val data = obj.get("data")?.takeUnless { it.isJsonNull }?.asJsonObject

            // The "user" branch and the fallback build the same event, which keeps module and
            // action but discards any data that was read.
            return when (module) {
                "random_chat" -> toRandomChatEvent(action, data, context)
                "user" -> RPCEventRaw(module, action, null)
                else -> RPCEventRaw(module, action, null)
            }
        }
    }
}
