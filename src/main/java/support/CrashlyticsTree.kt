package support

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ve.a_2

class CrashlyticsTree : a_2.c_2() {
    override fun k(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A null tag becomes empty, so the text starts with " : "; priority is ignored.
        FirebaseCrashlytics.getInstance()
            .c((tag ?: "") + " : $message")

        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
