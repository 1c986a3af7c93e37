package com.solvovia.hole.app.analytics.amplitude.di

import com.solvovia.hole.app.analytics.amplitude.AmplitudeEventWorker
import dagger.Subcomponent

/**
 * Injects AmplitudeEventWorker with the user properties and the SDK of the app's graph.
 */
@Subcomponent
interface AmplitudeEventWorkerComponent {

    fun inject(worker: AmplitudeEventWorker)

    @Subcomponent.Builder
    interface Builder {
        fun build(): AmplitudeEventWorkerComponent
    }
}
