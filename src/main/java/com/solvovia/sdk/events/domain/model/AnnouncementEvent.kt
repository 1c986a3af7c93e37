/*
 * Models an announcement event: the shared Event fields plus the announcement's string identifier.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

data class AnnouncementEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val announcementId: String
) : Event()
