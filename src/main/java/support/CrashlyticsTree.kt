/*
 * Timber tree that sends every log line to Crashlytics as "tag : message" and ignores priority; a
 * null tag becomes an empty string.
 */
package support

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        FirebaseCrashlytics.getInstance()
            .log((tag ?: "") + " : $message")

        // Any throwable is also recorded as a non-fatal exception.
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
