/*
 * Singleton that forwards API errors to a listener installed through setDelegate; while no
 * listener is installed, errors are silently dropped.
 */
package app.analytics

import app.analytics.ApiErrorListener
import com.solvovia.sdk.common.error.SoulApiException

object ApiErrorDelegate : ApiErrorListener {

    private var delegate: ApiErrorListener? = null

    override fun trackApiError(error: SoulApiException) {
        delegate?.trackApiError(error)
    }

    fun setDelegate(delegate: ApiErrorListener?) {
        this.delegate = delegate
    }
}
