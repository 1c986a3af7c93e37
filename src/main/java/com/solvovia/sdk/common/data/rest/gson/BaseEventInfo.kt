/*
 * Holds one event's action name, record id, time and optional raw meta object.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonObject
import java.util.Date

internal class BaseEventInfo(
        val action: String,
        val recordId: Int,
        val time: Date,
        val meta: JsonObject?
)
