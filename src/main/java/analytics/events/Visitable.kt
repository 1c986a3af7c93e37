/*
 * Lets each event send itself to its matching listener callback.
 */
package analytics.events

import app.feed.events.FeedEventListener

interface Visitable {
    fun accept(listener: FeedEventListener)
}
