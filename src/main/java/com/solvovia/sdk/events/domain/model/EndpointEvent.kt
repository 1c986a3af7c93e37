/*
 * Models an endpoint event: the shared Event fields plus an EndpointData with uri and type.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

data class EndpointEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val endpoint: EndpointData
) : Event()
