/*
 * Pairs a Gift with the record id, time, action and JSON meta that every Event carries.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.gift.Gift
import java.util.Date

data class GiftEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val gift: Gift
) : Event()
