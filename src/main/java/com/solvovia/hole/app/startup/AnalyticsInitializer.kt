package com.solvovia.hole.app.startup

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Brings up Firebase, which the crash reports (CrashlyticsTree) go through, at process start.
 */
object AnalyticsInitializer {

    fun initialize(app: Application) {
        FirebaseApp.initializeApp(app)
    }
}
