/*
 * Only ScreenEvent instances are scheduled as AmplitudeEventWorker jobs; any other Visitable is
 * ignored.
 */
package com.solvovia.hole.app.analytics.amplitude

import analytics.events.ScreenEvent
import analytics.events.Visitable

class WorkEnqueuer {
    fun dispatch(event: Visitable) {
        when (event) {
            is ScreenEvent ->
                AmplitudeEventWorker.enqueue(event)
        }
    }
}
