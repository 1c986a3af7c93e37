/*
 * Identifies a photo by id and URL within an Event that also carries the record id, time, action
 * and meta.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

data class PhotoModerationEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val photoId: String,
    val photoUrl: String
) : Event()
