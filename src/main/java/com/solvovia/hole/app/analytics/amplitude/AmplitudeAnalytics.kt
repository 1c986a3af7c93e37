/*
 * Sends feed analytics events to Amplitude. Action events are logged right away with a timestamp
 * in seconds. Screen events go to a WorkEnqueuer, which schedules background work for them.
 * Amplitude's shared instance is set up once in the constructor, so events should only be sent
 * after construction.
 */
package com.solvovia.hole.app.analytics.amplitude

import analytics.events.ActionEvent
import analytics.events.ScreenEvent
import android.app.Application
import app.feed.events.FeedEventListener
import com.amplitude.api.Amplitude
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AmplitudeAnalytics(app: Application) : FeedEventListener {

    companion object {
        private const val API_KEY = "YOUR_AMPLITUDE_API_KEY"
    }

    private val enqueuer = WorkEnqueuer()

    /**
     * Sessions are split after a 30-minute gap (1,800,000 ms). Events are uploaded in batches of
     * five, and any queued events are flushed when the app closes.
     */
    init {
        Amplitude.getInstance()
            .initialize(app, API_KEY)
            .enableForegroundTracking(app)
            .trackSessionEvents(true)
            .setMinTimeBetweenSessionsMillis(TimeUnit.MINUTES.toMillis(30L))
            .setFlushEventsOnClose(true)
            .setEventUploadThreshold(5)
    }

    /**
     * Tracked at once on the calling thread, unlike onScreenEvent, which defers to a worker.
     */
    override fun onActionEvent(event: ActionEvent) {
        val json = event.toJson()
        // toSeconds truncates, so 12,999 ms becomes 12.
        json.put("time", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
        Timber.tag("ANALYTICS")
            .d("GROUP NAME: ${event.group} EVENT NAME: ${event.name} PROP: ${event.describe()}")
        Amplitude.getInstance()
            .logEvent(event.name, json)
    }

    override fun onScreenEvent(event: ScreenEvent) {
        enqueuer.dispatch(event)
    }
}
