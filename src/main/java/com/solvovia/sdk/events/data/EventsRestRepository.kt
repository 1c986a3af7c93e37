/*
 * Serves events in two ways: as a one-shot REST fetch, and as a polled stream. getEvents calls the
 * API and maps each raw event using the stored user id. It then drops gift additions that are
 * deleted later in the same batch. When observeEvents is subscribed, an interval loop starts that
 * repeatedly fetches events newer than lastEventDate and pushes each batch into eventsSubject. A
 * counter of subscriptions stops the loop once no subscriber remains.
 */
package com.solvovia.sdk.events.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.events.data.rest.EventsApi
import com.solvovia.sdk.events.data.rest.model.toEvent
import com.solvovia.sdk.events.data.rest.model.response.EventsMeta
import com.solvovia.sdk.events.data.rest.model.response.EventsResponse
import com.solvovia.sdk.events.domain.EventsRepository
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.GetEventsParams
import com.solvovia.sdk.events.domain.model.MeEvent
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class EventsRestRepository(
    private val eventsApi: EventsApi,
    private val responseHandler: ResponseHandler,
    private val collisionsResolver: EventsCollisionsResolver,
    private val authStorage: AuthDataStorage,
    private val config: SoulConfig,
    private val currentUserProvider: CurrentUserProvider
) : EventsRepository {

    /**
     * Set while a fetch is in progress and read by the interval filter, so ticks that arrive
     * during a fetch are dropped instead of starting overlapping fetches.
     */
    @Volatile
    private var isRefreshing = false
    /**
     * A null value makes the next fetch start from the current server date; otherwise it holds the
     * time of the newest delivered event.
     */
    private var lastEventDate: Date? = null

    private val eventsSubject = PublishSubject.create<List<Event>>()
    /**
     * Polling failures are pushed here; observeEvents turns each one into an error that ends the
     * subscriber's stream.
     */
    private val errorsSubject = PublishSubject.create<Throwable>()

    private val refresher = EventsRefresher()
    private val subscriptionsCounter = AtomicInteger()

    override fun getEvents(params: GetEventsParams?): Single<Pair<List<Event>, EventsMeta>> =
        responseHandler.handle(
            eventsApi.getEvents(
                version = config.api.events.events.version,
                since = params?.since?.let { DecimalTimestamp.fromDate(it) },
                until = params?.until?.let { DecimalTimestamp.fromDate(it) },
                limit = params?.limit,
                ascending = params?.ascending?.let { if (it) 1 else 0 }
            )
        ).map { response -> mapEventsResponse(response) }

    override fun observeEvents(loadAll: Boolean): Observable<List<Event>> {
        // Every subscription restarts the refresher, so a later subscriber passing loadAll=true
        // also resets the position for existing subscribers.
        return eventsSubject.mergeWith(errorsSubject.flatMap { Observable.error<List<Event>>(it) })
            .doOnNext { updateCurrentUser(it) }
            .doOnSubscribe { subscriptionsCounter.incrementAndGet(); refresher.start(loadAll) }
            .doFinally(this::handleFinallyEvent)
    }

    private fun mapEventsResponse(response: EventsResponse): Pair<List<Event>, EventsMeta> {
        // Without a stored user id, the Single fails with CredentialsNotFoundException before any
        // event is mapped.
        val myUserId = authStorage.userId ?: throw CredentialsNotFoundException()
        val events = response.events
            .map { it.toEvent(myUserId) }
        val eventsMeta = response.meta
        val resolvedEvents = collisionsResolver.resolve(events)
        return resolvedEvents to eventsMeta
    }

    /**
     * Only the last MeEvent in a batch updates the current user.
     */
    private fun updateCurrentUser(list: List<Event>) {
        (list.lastOrNull { it is MeEvent } as MeEvent?)?.let { currentUserProvider.setCurrentUser(it.me) }
    }

    private fun handleFinallyEvent() {
        // The counter can reach zero or below only after every subscription has terminated or been
        // disposed.
        if (subscriptionsCounter.decrementAndGet() <= 0) {
            refresher.stop()
        }
    }

    private fun refreshEvents(): Completable {
        // Example: if the last event was at 1000 ms, fetching starts at 1001 ms. On the first run,
        // the server date is stored so that later empty fetches keep the same start.
        val since = lastEventDate
            ?.let { date -> Date(date.time + 1L) }
            ?: SoulDateProvider.serverDate()
                .also { lastEventDate = it }

        return getEvents(GetEventsParams(since = since, ascending = true))
            .flatMapCompletable(::onEventsLoaded)
            .retry { throwable -> throwable is ConnectionException }
            .doOnSubscribe { isRefreshing = true }
            .doFinally { isRefreshing = false }
    }

    private fun onEventsLoaded(pair: Pair<List<Event>, EventsMeta>): Completable {
        val newEvents = pair.first
        // An empty batch emits nothing and leaves lastEventDate unchanged. The newest event is
        // found by time, whatever the batch order.
        val lastEvent = newEvents.maxByOrNull { it.time } ?: return Completable.complete()
        eventsSubject.onNext(newEvents)
        lastEventDate = lastEvent.time
        return refreshIfNeeds(pair.second, newEvents)
    }

    private fun refreshIfNeeds(eventsMeta: EventsMeta, newEvents: List<Event>): Completable {
        return when {
            // Example: a total of 250 with 100 received triggers another fetch immediately,
            // without waiting for the next tick.
            eventsMeta.total > newEvents.size -> refreshEvents()
            else -> Completable.complete()
        }
    }

    private inner class EventsRefresher {

        private var eventsSubscription: Disposable? = null

        fun start(loadAll: Boolean) {
            stop()

            if (loadAll) {
                lastEventDate = null
            }

            // The zero initial delay makes the first fetch start at subscription time, then every
            // refreshEventsInterval seconds.
            eventsSubscription = Flowable.interval(0, config.refreshEventsInterval, TimeUnit.SECONDS)
                .filter { !isRefreshing }
                .flatMapCompletable { refreshEvents() }
                .subscribe({}, { errorsSubject.onNext(it) })
        }

        /**
         * Does nothing if polling was never started.
         */
        fun stop() = eventsSubscription?.dispose()
    }
}
