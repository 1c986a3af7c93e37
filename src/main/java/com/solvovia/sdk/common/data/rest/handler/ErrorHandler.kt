/*
 * Contract for mapping failed REST calls to typed exceptions, recovering from some failures, and
 * reporting when the request queue may proceed.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.solvovia.sdk.auth.domain.RequestQueueAvailabilityEvent
import com.solvovia.sdk.common.data.rest.ErrorResponse
import com.solvovia.sdk.common.error.SoulApiException
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

interface ErrorHandler {

    /**
     * Gives the Single to run after error: either a recovery step followed by response, or the
     * error itself.
     */
    fun <T> handleError(error: Throwable, strategy: HandleStrategy, response: Single<T>): Single<T>

    fun mapResponseError(response: Response<*>): Pair<SoulApiException, ErrorResponse?>

    fun mapError(error: Throwable): Throwable

    fun observeAvailability(): Observable<RequestQueueAvailabilityEvent>
}
