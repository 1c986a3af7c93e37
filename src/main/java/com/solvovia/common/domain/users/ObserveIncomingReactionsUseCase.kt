/*
 * Turns reaction and user events from the events service controller into a stream of
 * ReactionObject values. Subscribing registers an EventHandler with the controller, and disposing
 * unregisters it. Reaction events pass their reaction straight through, while user events become a
 * ReactionObject only when the user passes the availability check.
 */
package com.solvovia.common.domain.users

import com.solvovia.common.domain.events.EventHandler
import com.solvovia.common.domain.events.EventsServiceController
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.ReactionEvent
import com.solvovia.sdk.events.domain.model.ReactionObject
import com.solvovia.sdk.events.domain.model.UserEvent
import com.solvovia.sdk.users.domain.model.User
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking

class ObserveIncomingReactionsUseCase(
    private val eventsServiceController: EventsServiceController
) {
    fun observeReactions(): Observable<ReactionObject> = Observable.create { emitter ->
        val callback = object : EventHandler {
            override fun accepts(event: Event) = event is ReactionEvent || event is UserEvent

            override fun handleEvent(event: Event) {
                when (event) {
                    is ReactionEvent -> {
                        emitter.onNext(event.reaction)
                    }

                    is UserEvent -> {
                        val user = event.user
                        // runBlocking runs the suspend check inside the synchronous handler,
                        // blocking the calling thread until it finishes.
                        if (isAvailable(user) && runBlocking { !hasNotified(user.id) }) {
                            emitter.onNext(
                                ReactionObject(
                                    user.id,
                                    user.reactions.receivedFromUser,
                                    user.reactions.sentByMe
                                )
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
        eventsServiceController.addCallback(callback)
        // Without this, a disposed subscriber would leave its handler registered and keep
        // receiving events.
        emitter.setCancellable { eventsServiceController.removeCallback(callback) }
    }

    private fun isAvailable(user: User): Boolean {
        val availableTill = user.parameters.filterable?.get("availableTill")
        // A missing availableTill counts as available; a present value must be positive, so 0 or a
        // negative value excludes the user.
        return (availableTill == null || availableTill.asLong > 0)
    }

    private suspend fun hasNotified(userId: String): Boolean = false
}
