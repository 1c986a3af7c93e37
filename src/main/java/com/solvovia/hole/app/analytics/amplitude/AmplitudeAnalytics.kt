package com.solvovia.hole.app.analytics.amplitude

import analytics.events.ActionEvent
import analytics.events.ScreenEvent
import android.app.Application
import app.feed.events.FeedEventListener
import java.util.concurrent.TimeUnit

class AmplitudeAnalytics(app: Application) : FeedEventListener {

    companion object {
        private const val API_KEY = "YOUR_AMPLITUDE_API_KEY"
    }

    private val enqueuer = WorkEnqueuer()

    /**
     * Configured once per instance; the 30-minute value is passed as 1_800_000 ms.
     */
    init {
        c1.a_2.a()
            .A(app, API_KEY)
            .r(app)
            .k0(true)
            .c0(TimeUnit.MINUTES.toMillis(30L))
            .f0(true)
            .b0(5)
    }

    /**
     * Tracked at once on the calling thread, unlike onSecondEvent, which defers to a worker.
     */
    override fun onFirstEvent(event: ActionEvent) {
        val json = event.toJson()
        json.put("time", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
        ve.a_2.f("ANALYTICS")
            .a("GROUP NAME: ${event.group} EVENT NAME: ${event.name} PROP: ${event.describe()}")
        c1.a_2.a()
            .J(event.name, json)
    }

    override fun onSecondEvent(event: ScreenEvent) {
        enqueuer.dispatch(event)
    }
}
