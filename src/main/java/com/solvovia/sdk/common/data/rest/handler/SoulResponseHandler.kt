/*
 * Runs a Retrofit call through the SDK's request pipeline and returns its body, or the response
 * together with its body. Each attempt waits for the request queue, checks connectivity and token
 * expiry, subscribes to the call with transport retries, then turns HTTP failures into typed
 * exceptions. If an attempt fails, ErrorHandler may refresh the token and run one more attempt.
 * Server time is synchronized from both success and error bodies.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.google.gson.Gson
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.NetworkStateProvider
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.TokenExpiredException
import com.solvovia.sdk.common.error.TokenNotFoundException
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import retrofit2.Invocation
import retrofit2.Response

class SoulResponseHandler(
    private val networkState: NetworkStateProvider,
    private val errorHandler: ErrorHandler,
    private val authStorage: AuthDataStorage,
    private val timeSynchronizer: TimeSynchronizer
) : ResponseHandler {
    private fun checkConnection(): Completable =
        Completable.fromCallable {
            if (!networkState.isConnected) {
                throw ConnectionException.NoNetworkException()
            }
        }

    /**
     * Only REGULAR_SECURED is checked. A missing token fails with TokenNotFoundException, which
     * handleError does not recover. An expiry at or before server time fails with
     * TokenExpiredException, which leads to a refresh and a second attempt.
     */
    private fun checkTokenExpiration(strategy: HandleStrategy): Completable =
        Completable.fromCallable {
            if (strategy == HandleStrategy.REGULAR_SECURED) {
                val expiresTime = authStorage.token?.expiresTime?.time
                if (expiresTime == null) {
                    throw TokenNotFoundException()
                }
                if (expiresTime <= SoulDateProvider.serverMillis()) {
                    throw TokenExpiredException()
                }
            }
        }

    /**
     * Always throws; the ErrorResponse handed to the synchronizer is null when the error body did
     * not parse.
     */
    private fun <T> handleFailedResponse(response: Response<T>): Pair<Response<T>, T> {
        val (exception, errorResponse) = errorHandler.mapResponseError(response)
        timeSynchronizer.synchronizeTime(errorResponse)
        SoulLogger.httpError(exception)
        throw exception
    }

    private fun <T> handleResponse(response: Response<T>): Pair<Response<T>, T> {
        val isDuplicateConsumptionId =
            response.code() == ResponseHandler.CONSUMPTION_ID_DUPLICATE_CODE
        // Retrofit counts a 208 as a success, but here it takes the failure path, so a duplicate
        // consumption id surfaces as an exception.
        return if (isDuplicateConsumptionId || !response.isSuccessful) {
            handleFailedResponse(response)
        } else {
            handleSuccessResponse(response)
        }
    }

    private fun <T> handleSuccessResponse(response: Response<T>): Pair<Response<T>, T> {
        // 204 carries no body, so an empty body of the declared type stands in for it
        val result = if (response.code() == 204) emptyBody(response) else response.body()
        timeSynchronizer.synchronizeTime(result as? BaseResponse)
        // A 200 with no body fails here with IllegalStateException. A 204 never does, because
        // emptyBody always returns an object.
        if (result == null) {
            throw IllegalStateException("Success response body can't be null")
        }
        return response to result
    }

    /**
     * Reads "{}" as the body type that the API method declares in Single<Response<T>>, so a caller
     * that reads the body gets its model with absent fields. Without that information the
     * placeholder is a plain object.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> emptyBody(response: Response<T>): T {
        // For a method declared as Single<Response<Foo>>, the first type argument is Response<Foo>
        // and its first argument is Foo. A request without an Invocation tag, or a non-generic
        // return type, falls back to Any().
        val returnType = response.raw().request.tag(Invocation::class.java)?.method()?.genericReturnType
        val responseType = (returnType as? ParameterizedType)?.actualTypeArguments?.get(0)
        val bodyType = (responseType as? ParameterizedType)?.actualTypeArguments?.get(0)
            ?: return Any() as T
        return Gson().fromJson("{}", bodyType)
    }

    /**
     * Only the first attempt's failure goes to handleError. The attempt it runs after recovery has
     * no handler, so a second failure, even a 401, reaches the caller.
     */
    private fun <T> performHandling(
        response: Single<Response<T>>,
        strategy: HandleStrategy
    ): Single<Pair<Response<T>, T>> =
        performAttempt(response, strategy)
            .onErrorResumeNext { error ->
                errorHandler.handleError(error, strategy, performAttempt(response, strategy))
            }

    /**
     * The retrier wraps the whole chain, so each retry repeats the queue wait and the connection
     * and token checks along with the call. mapError only sees errors raised before the map step,
     * so HTTP exceptions thrown by handleResponse pass through unmapped.
     */
    private fun <T> performAttempt(
        response: Single<Response<T>>,
        strategy: HandleStrategy
    ): Single<Pair<Response<T>, T>> =
        waitingForQueueAvailability(strategy)
            .andThen(checkConnection())
            .andThen(checkTokenExpiration(strategy))
            .andThen(response)
            .compose(ResponseRetrier<T>(strategy))
            .onErrorResumeNext { error ->
                Single.error(errorHandler.mapError(error))
            }
            .map { responseData ->
                handleResponse(responseData)
            }

    /**
     * Only regular strategies wait. The wait takes the first event that is either an error or
     * marked available: an error fails the attempt, and availability lets it continue. REFRESH,
     * UPLOAD and LOGOUT proceed at once.
     */
    private fun waitingForQueueAvailability(strategy: HandleStrategy): Completable =
        if (strategy == HandleStrategy.REGULAR_SECURED ||
            strategy == HandleStrategy.REGULAR_UNSECURED
        ) {
            errorHandler.observeAvailability()
                .filter { it.isError() || it.available }
                .firstOrError()
                .flatMapCompletable { status ->
                    if (status.isError()) {
                        Completable.error(status.error)
                    } else {
                        Completable.complete()
                    }
                }
        } else {
            Completable.complete()
        }

    override fun <T> handle(response: Single<Response<T>>, strategy: HandleStrategy): Single<T> =
        performHandling(response, strategy).map { it.second }

    override fun <T> handleRaw(response: Single<Response<T>>, strategy: HandleStrategy): Single<Pair<Response<T>, T>> =
            performHandling(response, strategy)
}
