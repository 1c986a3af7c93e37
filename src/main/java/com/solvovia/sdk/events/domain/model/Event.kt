/*
 * Sealed base whose subclasses each supply a record id, time, action and JSON meta.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import java.util.Date

sealed class Event {

    abstract val recordId: Int
    abstract val time: Date
    abstract val action: EventAction
    abstract val meta: JsonObject
}
