/*
 * Hands the event pipeline a single Amplitude listener built from the app instance; every
 * getEvents call constructs a new listener.
 */
package analytics

import app.feed.events.FeedEventListener
import app.tracking.EventProvider
import com.solvovia.hole.app.HoleApp
import com.solvovia.hole.app.analytics.amplitude.AmplitudeAnalytics

class AmplitudeAnalyticsProvider(private val app: HoleApp) : EventProvider {

    override fun getEvents(): List<FeedEventListener> {
        return listOf(AmplitudeAnalytics(app))
    }
}
