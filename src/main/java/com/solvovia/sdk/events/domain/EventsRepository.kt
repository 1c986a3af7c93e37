/*
 * Declares the event source contract: a one-shot fetch of events with response metadata, and a
 * continuous stream of event lists.
 */
package com.solvovia.sdk.events.domain

import com.solvovia.sdk.events.data.rest.model.response.EventsMeta
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.GetEventsParams
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair

interface EventsRepository {

    /**
     * Params may be null; the Single emits one Pair of events and EventsMeta, or an error.
     */
    fun getEvents(params: GetEventsParams?): Single<Pair<List<Event>, EventsMeta>>

    fun observeEvents(withLastHistoricalRecord: Boolean): Observable<List<Event>>
}
