/*
 * Retrofit declaration of the koth endpoint. The API version is sent as the v query parameter, and
 * the Retrofit Response wrapper is returned for ResponseHandler to process.
 */
package com.solvovia.sdk.blocks.data.rest

import com.solvovia.sdk.blocks.data.rest.model.response.KothResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface BlocksApi {
    @GET("/blocks/soul/koth/")
    fun getKoth(
        @Query("v") version: String
    ): Single<Response<KothResponse>>
}
