/*
 * Singleton analytics callback relay: start, stop, reset and setTracking go to the delegate from
 * setDelegate, and are no-ops without one.
 */
package app.analytics

import app.analytics.AnalyticsCallbacks
import app.tracking.EventHub

object ScreenDelegate : AnalyticsCallbacks {

    private var delegate: AnalyticsCallbacks? = null

    /**
     * Sets the source to the session id first; that id is empty when no delegate exists.
     */
    override fun setTracking(tracking: Boolean) {
        EventHub.setSource(getSessionId())
        delegate?.setTracking(tracking)
    }

    override fun start() {
        delegate?.start()
    }

    override fun stop() {
        delegate?.stop()
    }

    override fun getSessionId(): String {
        return delegate?.getSessionId() ?: ""
    }

    override fun reset() {
        delegate?.reset()
    }

    fun setDelegate(delegate: AnalyticsCallbacks?) {
        this.delegate = delegate
    }
}
