/*
 * Contract for turning a Retrofit response Single into its body, or into the response paired with
 * its body, with secured handling by default.
 */
package com.solvovia.sdk.common.data.rest.handler

import io.reactivex.Single
import retrofit2.Response

interface ResponseHandler {

    fun <T> handle(
        response: Single<Response<T>>,
        strategy: HandleStrategy = HandleStrategy.REGULAR_SECURED
    ): Single<T>

    fun <T> handleRaw(
        response: Single<Response<T>>,
        strategy: HandleStrategy = HandleStrategy.REGULAR_SECURED
    ): Single<Pair<Response<T>, T>>

    companion object {
        const val CONSUMPTION_ID_DUPLICATE_CODE = 208
    }
}
