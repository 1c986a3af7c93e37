/*
 * Retrofit declaration of the app-level HTTP endpoints: feature flags, constants by namespace,
 * animated avatars, promo banners, city search and popular cities, plus posting an app review.
 * Every call returns an RxJava Single of a Retrofit Response, so a non-2xx status arrives as a
 * Response the caller must inspect rather than as a stream error. The Gson models in the model
 * package are the response bodies.
 */
package com.solvovia.sdk.app.data.rest

import com.solvovia.sdk.app.data.rest.model.AnimatedAvatarsResponse
import com.solvovia.sdk.app.data.rest.model.ConstantsResponse
import com.solvovia.sdk.app.data.rest.model.FeaturesResponse
import com.solvovia.sdk.app.data.rest.model.PopularCitiesResponse
import com.solvovia.sdk.app.data.rest.model.PromoBannerRaw
import com.solvovia.sdk.app.data.rest.model.request.RateAppUserFeedbackBody
import com.solvovia.sdk.common.data.rest.PaginationResponse
import com.solvovia.sdk.users.data.rest.model.CityRaw
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AppApi {

    @GET("/application/features")
    fun getFeatures(
        @Query("v") v: String,
        @Query("apiKey") apiKey: String,
    ): Single<Response<FeaturesResponse>>

    /**
     * Same path and parameters as getFeatures plus an anonymousUser query value; callers choose
     * one variant or the other.
     */
    @GET("/application/features")
    fun getFeaturesAnonymous(
        @Query("v") v: String,
        @Query("apiKey") apiKey: String,
        @Query("anonymousUser") anonymousUser: String,
    ): Single<Response<FeaturesResponse>>

    @GET("/application/constants/{namespace}")
    fun getConstants(
        @Path("namespace") namespace: String,
        @Query("v") version: String,
        @Query("apiKey") apiKey: String,
    ): Single<Response<ConstantsResponse>>

    @GET("/avatars/animated/")
    fun getAnimatedAvatars(
        @Query("apiKey") apiKey: String
    ): Single<Response<AnimatedAvatarsResponse>>

    @GET("/banners/")
    fun getPromoBanners(
        @Query("lang") lang: String
    ): Single<Response<List<PromoBannerRaw>>>

    /**
     * Retrofit leaves a query parameter out when its value is null, so a null page or pageSize
     * sends the request without that paging value.
     */
    @GET("/cities/cities/")
    fun getCities(
        @Query("q") q: String,
        @Query("lang") lang: String,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?,
    ): Single<Response<PaginationResponse<CityRaw>>>

    @GET("/geo/popular_cities/")
    fun getPopularCities(
        @Query("lang") lang: String
    ): Single<Response<PopularCitiesResponse>>

    /**
     * The body is typed Any, so the caller learns the status but gets no parsed result.
     */
    @POST("/feedback/user-review/")
    fun postRateAppUserReview(@Body body: RateAppUserFeedbackBody): Single<Response<Any>>
}
