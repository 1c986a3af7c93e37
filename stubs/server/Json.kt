// Stand-in for the app's backend (which can't be had): JSON helpers of the local stand-in server.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.math.BigDecimal

internal val gson = Gson()

/** Builds a JSON object; values may be strings, numbers, booleans, JSON elements, lists or null. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().apply { pairs.forEach { (k, v) -> add(k, toJson(v)) } }

internal fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().apply { v.forEach { add(toJson(it)) } }
    else -> JsonPrimitive(v.toString())
}

internal fun parse(text: String): JsonElement =
    if (text.isBlank()) JsonObject() else JsonParser.parseString(text)

/** The dates of the wire: seconds since the epoch, with milliseconds as the fraction. */
internal fun sec(millis: Long): BigDecimal = BigDecimal.valueOf(millis, 3)

internal fun millisOf(seconds: String?): Long? = seconds?.toBigDecimalOrNull()?.movePointRight(3)?.toLong()

internal fun JsonObject.str(key: String): String? =
    get(key)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.opt(key: String): JsonElement? = get(key)?.takeIf { !it.isJsonNull }

internal fun JsonObject.objOrNull(key: String): JsonObject? =
    get(key)?.takeIf { it.isJsonObject }?.asJsonObject

/** Deep merge as PATCH /me does it: objects merge, a null removes the key, {"$incr": n} adds n. */
internal fun JsonObject.mergeFrom(patch: JsonObject) {
    for ((k, v) in patch.entrySet()) {
        val old = get(k)
        when {
            v.isJsonNull -> remove(k)
            v.isJsonObject && v.asJsonObject.has("\$incr") -> {
                val n = (old?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0) + v.asJsonObject.get("\$incr").asDouble
                add(k, if (n % 1.0 == 0.0) JsonPrimitive(n.toLong()) else JsonPrimitive(n))
            }
            v.isJsonObject && old != null && old.isJsonObject -> old.asJsonObject.mergeFrom(v.asJsonObject)
            else -> add(k, v.deepCopy())
        }
    }
}
