/*
 * Reports the paygate being shown: it sets the EventHub source, then dispatches one FTP action
 * event carrying the given type as its only property.
 */
package app.analytics

import analytics.events.ActionEvent
import analytics.events.EventProperty
import app.tracking.EventHub

object PaygateAnalytics {

    fun trackPaygateOpened(type: String) {
        EventHub.setSource("FTP Paygate")
        EventHub.dispatch(
            ActionEvent(
                group = "FTP",
                name = "Premium paygate scr",
                properties = listOf(
                    EventProperty("type", type)
                )
            )
        )
    }
}
