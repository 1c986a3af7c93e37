package analytics.events

import app.feed.events.FeedEventListener

class ActionEvent(
        group: String,
        name: String,
        properties: List<EventProperty<*>> = emptyList()
) : AnalyticsEvent(group, name, properties) {
    /**
     * Action events go to onActionEvent, keeping them apart from screen events.
     */
    override fun accept(listener: FeedEventListener) {
        listener.onActionEvent(this)
    }
}
