/*
 * Retries a Retrofit call after transport failures. Each error is paired with an attempt index
 * from 0 to 3. Network errors and socket timeouts wait five seconds and resubscribe; anything else
 * ends the stream. From the last index, or from the first for UPLOAD, network and timeout errors
 * are first replaced by ConnectionException types, and then go through the same check.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.solvovia.sdk.common.error.ConnectionException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import retrofit2.Response
import java.util.concurrent.TimeUnit

class ResponseRetrier<T>(private val strategy: HandleStrategy) :
    SingleTransformer<Response<T>, Response<T>> {

    override fun apply(upstream: Single<Response<T>>): SingleSource<Response<T>> {
        return upstream.toObservable()
            .retryWhen { errors -> createRetryObservable(errors) }
            .singleOrError()
    }

    private fun createRetryObservable(errors: Observable<Throwable>): Observable<*> =
        errors.zipWith(Observable.range(0, RETRY_COUNT + 1), { error, i ->
            var retryError = error
            // Example: three ConnectExceptions in a row are each retried after 5 s, and a fourth
            // becomes NoNetworkException; under UPLOAD the first one is replaced already.
            if (i >= RETRY_COUNT || strategy == HandleStrategy.UPLOAD) {
                retryError = when {
                    retryError.isNetworkError() -> ConnectionException.NoNetworkException()
                    retryError.isServerNotRespondingError() -> ConnectionException.ServerNotRespondingException()
                    else -> retryError
                }
            }
            retryError
        }).flatMap {
            if (isErrorRetrieble(it)) {
                Observable.timer(RETRY_DELAY_SEC, TimeUnit.SECONDS)
            } else {
                Observable.error(it)
            }
        }

    private fun isErrorRetrieble(e: Throwable): Boolean =
        e.isNetworkError() ||
            e.isServerNotRespondingError()

    private companion object {
        const val RETRY_COUNT = 3
        const val RETRY_DELAY_SEC = 5L
    }
}
