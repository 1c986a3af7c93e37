/*
 * Marks SoulApiException with HTTP code 500 or higher as server errors.
 */
package app.util

import com.solvovia.sdk.common.error.SoulApiException

/**
 * For example, 503 gives true, while 404 or any other exception type gives false.
 */
fun Throwable.isServerError(): Boolean =
    this is SoulApiException && this.httpCode >= 500
