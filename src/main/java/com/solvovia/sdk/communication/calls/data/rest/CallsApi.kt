/*
 * Retrofit endpoint for call credentials, sending the version as the v query parameter.
 */
package com.solvovia.sdk.communication.calls.data.rest

import com.solvovia.sdk.communication.calls.domain.model.CallCredentials
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface CallsApi {

    @GET("/voximplant/credentials")
    fun getCredentials(
        @Query("v") version: String
    ): Single<Response<CallCredentials>>
}
