package com.solvovia.sdk.events.data

import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.events.domain.model.GiftEvent

class EventsCollisionsResolver {

    /**
     * Removes gift addition events that are followed by a deletion of the same gift later in the list.
     */
    fun resolve(events: List<Event>): List<Event> {
        // Keyed by gift id; an entry exists only once a deletion has been seen.
        val eventsToDelete = mutableMapOf<String, Boolean>()
        val eventsToSkip = mutableListOf<Event>()

        // walking backwards, skip additions of gifts that are deleted later
        for (i in events.indices.reversed()) {
            val event = events[i]
            // Going backwards, a deletion is recorded before any earlier addition of the same
            // gift, so for [add A, delete A] the addition is dropped and the deletion kept.
            if (event is GiftEvent) {
                val userId = event.gift.id
                if (event.action == EventAction.DELETION) {
                    eventsToDelete[userId] = true
                } else if (event.action == EventAction.ADDITION && eventsToDelete[userId] == true) {
                    eventsToSkip.add(event)
                }
            }
        }
        // With nothing to skip, the input list instance is returned unchanged.
        return if (eventsToSkip.isNotEmpty()) {
            events.toMutableList().apply {
                removeAll(eventsToSkip)
            }
        } else {
            events
        }
    }

}
