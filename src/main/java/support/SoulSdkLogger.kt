/*
 * Adapts the SDK Logger interface to the app's logging. Each level call is sent to Timber under
 * the given tag, and HTTP errors go to ApiErrorDelegate for tracking.
 */
package support

import app.analytics.ApiErrorDelegate
import com.solvovia.sdk.common.domain.Logger
import com.solvovia.sdk.common.error.SoulApiException
import timber.log.Timber

class SoulSdkLogger : Logger {
    override fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    /**
     * details is not forwarded; only the message and throwable reach Timber.
     */
    override fun e(tag: String?, details: String?, message: String, e: Throwable?) {
        Timber.tag(tag).e(e, message)
    }

    /**
     * API errors are tracked, not logged through Timber.
     */
    override fun httpError(error: SoulApiException) {
        ApiErrorDelegate.trackApiError(error)
    }

    override fun i(tag: String, message: String) {
        Timber.tag(tag).i(message)
    }

    override fun v(tag: String, message: String) {
        Timber.tag(tag).v(message)
    }

    override fun w(tag: String, message: String) {
        Timber.tag(tag).w(message)
    }
}
