/*
 * Wraps a ReactionObject in an Event with the shared record id, time, action and JSON meta.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

data class ReactionEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val reaction: ReactionObject
) : Event()
