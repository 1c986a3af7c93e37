package support

import app.analytics.ApiErrorDelegate
import com.solvovia.sdk.common.domain.Logger
import com.solvovia.sdk.common.error.SoulApiException
import ve.a_2

class SoulSdkLogger : Logger {
    override fun d(tag: String, message: String) {
        a_2.f(tag).a(message)
    }

    /**
     * tag may be null here; details is not passed on.
     */
    override fun e(tag: String?, details: String?, message: String, e: Throwable?) {
        a_2.f(tag).d(e, message)
    }

    override fun httpError(error: SoulApiException) {
        // HTTP errors go to ApiErrorDelegate instead of the log tree.
        ApiErrorDelegate.trackApiError(error)
    }

    override fun i(tag: String, message: String) {
        a_2.f(tag).h(message)
    }

    override fun v(tag: String, message: String) {
        a_2.f(tag).m(message)
    }

    override fun w(tag: String, message: String) {
        a_2.f(tag).n(message)
    }
}
