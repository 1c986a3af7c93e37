/*
 * Tracks whether marked activities are on screen by registering lifecycle callbacks on the
 * application and publishing the state through a BehaviorSubject. The callbacks push states into
 * the subject, and readers either poll the current value or subscribe to its changes.
 */
package com.solvovia.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AppVisibilityTracker(app: Application) {

    /**
     * Starts as INVISIBLE, so a read or a subscription made before any callback sees INVISIBLE.
     */
    private val visibilitySubject: BehaviorSubject<AppVisibility> =
        BehaviorSubject.createDefault(AppVisibility.INVISIBLE)

    init {
        app.registerActivityLifecycleCallbacks(VisibilityCallbacks())
    }

    /**
     * The subject always holds a value, so blockingFirst returns the latest state at once instead
     * of waiting.
     */
    val visibility: AppVisibility
        get() = visibilitySubject.blockingFirst(AppVisibility.INVISIBLE)

    val visibilityObservable: Observable<AppVisibility>
        get() = visibilitySubject

    /**
     * Each pause or resume overwrites the state; a stop sets INVISIBLE only once no marked
     * activity remains started. Create, save and destroy are ignored.
     */
    inner class VisibilityCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Counts marked activities between start and stop; when switching activities, the next one
         * starts before the previous one stops, so the count stays above zero and no INVISIBLE is
         * emitted.
         */
        private var startedCount = 0
        override fun onActivityPaused(activity: Activity) {
            if (isTargetActivity(activity)) {
                visibilitySubject.onNext(AppVisibility.PAUSED)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (isTargetActivity(activity)) {
                visibilitySubject.onNext(AppVisibility.VISIBLE)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (isTargetActivity(activity) && --startedCount == 0) {
                visibilitySubject.onNext(AppVisibility.INVISIBLE)
            }
        }

        // Only activities carrying the marker interface affect visibility
        private fun isTargetActivity(activity: Activity) = activity is Marker

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            if (isTargetActivity(activity)) startedCount++
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
