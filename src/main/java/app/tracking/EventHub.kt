package app.tracking

import analytics.events.AnalyticsEvent
import app.feed.events.FeedEventListener

/**
 * Hands each analytics event to the listeners of the provider set at start, and keeps the source
 * (the screen or flow that events come from) that some events report.
 */
object EventHub {

    private var listeners: List<FeedEventListener> = emptyList()

    private var currentSource: String = ""

    /**
     * The listeners are taken from the provider once, here.
     */
    fun setProvider(provider: EventProvider) {
        listeners = provider.getEvents()
    }

    fun setSource(source: String) {
        currentSource = source
    }

    fun getSource(): String = currentSource

    /**
     * Events dispatched before a provider is set reach no listener.
     */
    fun dispatch(event: AnalyticsEvent) {
        listeners.forEach { event.accept(it) }
    }
}
