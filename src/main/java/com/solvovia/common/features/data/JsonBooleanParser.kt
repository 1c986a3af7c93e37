/*
 * Reads booleans leniently from Gson values. It accepts JSON booleans, Kotlin Booleans and the
 * exact strings "true" and "false", including inside string primitives. Anything else, such as 1
 * or "TRUE", yields null.
 */
package com.solvovia.common.features.data

import com.google.gson.JsonPrimitive

private fun parseBooleanValue(value: Any?): Boolean? = when {
    value is JsonPrimitive -> (try {
        if (value.isBoolean) value.asBoolean else null
    } catch (e: Exception) {
        null
    }) ?: parseBooleanValue(
        try { value.asString } catch (e: Exception) { null },
    )
    value is Boolean -> value
    value == "true" -> true
    value == "false" -> false
    else -> null
}

fun parseBoolean(value: Any?): Boolean? {
    return parseBooleanValue(value)
}
