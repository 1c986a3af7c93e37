package com.solvovia.hole.app.analytics.amplitude.di

/**
 * Implemented by the application, which AmplitudeEventWorker reaches through its context.
 */
interface AmplitudeEventWorkerComponentProvider {

    fun provideAmplitudeEventWorkerComponent(): AmplitudeEventWorkerComponent
}
