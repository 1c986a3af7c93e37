/*
 * Wraps a KothResult in an Event with the shared record id, time, action and meta; koth may be
 * null, so consumers must handle events without one.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.feed.KothResult
import java.util.Date

data class KothEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val koth: KothResult?
) : Event()
