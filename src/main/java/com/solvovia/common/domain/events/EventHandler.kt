/*
 * Handlers decide per Event in accepts, then process it in handleEvent.
 */
package com.solvovia.common.domain.events

import com.solvovia.sdk.events.domain.model.Event

interface EventHandler {
    fun accepts(event: Event): Boolean
    fun handleEvent(event: Event)
}
