package com.solvovia.sdk.events

import com.solvovia.sdk.events.data.rest.model.response.EventsMeta
import com.solvovia.sdk.events.domain.EventsRepository
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.GetEventsParams
import com.solvovia.sdk.rpc.RPCClient
import io.reactivex.Observable
import io.reactivex.Single

class SoulEvents(
        private val eventsRepository: EventsRepository,
        val rpcClient: RPCClient
) {

    /**
     * It's REST method to get existing events. Use [observeEvents] to get new events
     */
    fun getEvents(params: GetEventsParams? = null): Single<Pair<List<Event>, EventsMeta>> {
        // Deferred so the repository is called once for each subscription, not when this method
        // runs.
        return Single.defer { eventsRepository.getEvents(params) }
    }

    /**
     * Emits new events while subscribed.
     * If [refreshTime] is true, polling restarts from the current server time instead of the last received event.
     */
    fun observeEvents(refreshTime: Boolean): Observable<List<Event>> {
        // Deferred so each subscriber starts polling through the repository only on subscribe.
        return Observable.defer { eventsRepository.observeEvents(refreshTime) }
    }
}
