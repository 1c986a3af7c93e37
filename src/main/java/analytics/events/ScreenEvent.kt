package analytics.events

import app.feed.events.FeedEventListener

class ScreenEvent(
    group: String,
    name: String,
    properties: List<EventProperty<*>> = emptyList()
) : AnalyticsEvent(group, name, properties) {
    /**
     * Screen events go to onSecondEvent; action events use onFirstEvent.
     */
    override fun accept(listener: FeedEventListener) {
        listener.onSecondEvent(this)
    }
}
