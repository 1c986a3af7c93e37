/*
 * Records a purchase's type and offer type as plain strings, together with Event's record id,
 * time, action and meta.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

data class PurchaseEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val type: String,
    val offerType: String
) : Event()
