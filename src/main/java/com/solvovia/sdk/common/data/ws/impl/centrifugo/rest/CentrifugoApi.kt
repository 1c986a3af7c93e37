/*
 * Retrofit interface that fetches a Centrifugo connection token with a POST request, wrapped in an
 * RxJava Single.
 */
package com.solvovia.sdk.common.data.ws.impl.centrifugo.rest

import com.solvovia.sdk.common.data.ws.impl.centrifugo.rest.response.CentrifugoTokenResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST

interface CentrifugoApi {

    @POST("/centrifugo/get_token/")
    fun getToken(): Single<Response<CentrifugoTokenResponse>>

}
