/*
 * Attaches a CurrentUser to an Event along with its record id, time, action and JSON meta.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.CurrentUser
import java.util.Date

data class MeEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val me: CurrentUser
) : Event()
