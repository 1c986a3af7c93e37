/*
 * Gets a connection token from the REST API. The response is passed through the shared response
 * handler and its RxJava result is awaited in a coroutine. Failures are logged and rethrown, so
 * callers decide what to do.
 */
package com.solvovia.sdk.common.data.ws.impl.centrifugo

import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.ws.impl.centrifugo.rest.CentrifugoApi
import com.solvovia.sdk.common.domain.SoulLogger

import kotlinx.coroutines.rx2.await

internal class CentrifugoTokenProvider(
    private val centrifugoApi: CentrifugoApi,
    private val responseHandler: ResponseHandler
) {

    suspend fun getToken(): String {
        val responseObservable = centrifugoApi.getToken()
        return try {
            // Keeps only the token field and suspends until the handled stream delivers it.
            responseHandler.handle(responseObservable).map { it.token }.await()
        } catch (e: Exception) {
            SoulLogger.e(
                "RPC", message = "Token retrieving failed: $e"
            )
            throw e
        }
    }
}
