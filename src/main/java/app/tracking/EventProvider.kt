package app.tracking

import app.feed.events.FeedEventListener

/**
 * Supplies the listeners that receive every analytics event.
 */
interface EventProvider {

    fun getEvents(): List<FeedEventListener>
}
