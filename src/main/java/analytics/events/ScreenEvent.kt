package analytics.events

import app.feed.events.FeedEventListener

class ScreenEvent(
    group: String,
    name: String,
    properties: List<EventProperty<*>> = emptyList()
) : AnalyticsEvent(group, name, properties) {
    /**
     * Screen events go to onScreenEvent; action events use onActionEvent.
     */
    override fun accept(listener: FeedEventListener) {
        listener.onScreenEvent(this)
    }
}
