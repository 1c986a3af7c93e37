/*
 * Contract for reporting a SoulApiException as an analytics event.
 */
package app.analytics

import com.solvovia.sdk.common.error.SoulApiException

interface ApiErrorListener {
    fun trackApiError(exception: SoulApiException)
}
