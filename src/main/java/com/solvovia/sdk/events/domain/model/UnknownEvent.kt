/*
 * Event subtype holding the shared record fields plus a raw JSON payload, which may be null.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Date

data class UnknownEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val eventObject: JsonElement?
) : Event()
