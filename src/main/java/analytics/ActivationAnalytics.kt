/*
 * Turns the activation screen's lifecycle callbacks into analytics: start dispatches one screen
 * event through the shared EventHub, while stop, reset and setTracking do nothing and getSessionId
 * returns a fixed field.
 */
package analytics

import analytics.events.ScreenEvent
import app.analytics.AnalyticsCallbacks
import app.tracking.EventHub

class ActivationAnalytics : AnalyticsCallbacks {

    companion object {
        private const val ACTIVATION_CATEGORY = "Activation"
        private const val REQUEST_SUBMIT_EVENT = "Request submit"
    }

    private val screenName = ""

    /**
     * Has no guard, so every call to start dispatches another event.
     */
    override fun start() {
        EventHub.dispatch(ScreenEvent(ACTIVATION_CATEGORY, REQUEST_SUBMIT_EVENT))
    }

    override fun stop() {
    }

    override fun getSessionId(): String {
        return screenName
    }

    override fun reset() {
    }

    override fun setTracking(tracking: Boolean) {

    }

}
