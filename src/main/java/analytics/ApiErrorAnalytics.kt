/*
 * Turns API failures into "Error message" action events on the EventHub. Each event carries the
 * HTTP details, the error alias and message, and the screen that EventHub.getSource() reports.
 */
package analytics

import analytics.events.ActionEvent
import analytics.events.EventProperty
import app.analytics.ApiErrorListener
import app.tracking.EventHub
import com.solvovia.sdk.common.error.SoulApiException

class ApiErrorAnalytics : ApiErrorListener {

    companion object {
        private const val ERROR_CATEGORY = "Error"
        private const val ERROR_EVENT = "Error message"
    }

    override fun trackApiError(error: SoulApiException) {
        // Returns before any event is built when either check fails. For example, a code of 0
        // returns here even when the URL is valid.
        if (error.httpCode == 0 || error.url.isBlank()) {
            return
        }
        // Read when the error arrives, so the event records whichever screen EventHub reports at
        // that moment.
        val source = EventHub.getSource()
        EventHub.dispatch(ActionEvent(ERROR_CATEGORY, ERROR_EVENT, listOf(
                EventProperty("http_status", error.httpCode),
                EventProperty("alias", error.info?.alias.orEmpty()),
                EventProperty("method", error.method),
                EventProperty("url", error.url),
                EventProperty("message", error.message.orEmpty()),
                EventProperty("screen_name", source),
                EventProperty("soul_response", error.responseBody)
        )))
    }
}
