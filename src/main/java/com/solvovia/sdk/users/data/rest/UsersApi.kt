/*
 * Declares the Retrofit endpoints for user sets, recommendations, user profiles, the current user,
 * public writable parameters, user params and v2 user actions. Most methods take an optional v
 * query parameter, which Retrofit drops when it is null. Several methods share one HTTP method and
 * path and differ only in the body or query they send: four PATCH /me variants, two GET
 * /users/set/{filterName} variants and two PATCH /users_params/me/ variants, so the server can
 * tell them apart only by that content. Each method returns a Single of a Retrofit Response and
 * leaves status checks to the caller.
 */
package com.solvovia.sdk.users.data.rest

import com.google.gson.JsonElement
import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.users.data.rest.model.request.CustomFilterPatchBody
import com.solvovia.sdk.users.data.rest.model.request.EmailsSubscriptionPatchBody
import com.solvovia.sdk.users.data.rest.model.request.LocationPatchBody
import com.solvovia.sdk.users.data.rest.model.request.PostRequestPatchBody
import com.solvovia.sdk.users.data.rest.model.request.RecommendationsFilterPatchBody
import com.solvovia.sdk.users.data.rest.model.request.SimLocationPatchBody
import com.solvovia.sdk.users.data.rest.model.request.UserInfoPatchBody
import com.solvovia.sdk.users.data.rest.model.response.CurrentUserResponse
import com.solvovia.sdk.users.data.rest.model.response.DemoAccessResponseBody
import com.solvovia.sdk.users.data.rest.model.response.FilterUsersCountResponse
import com.solvovia.sdk.users.data.rest.model.response.FilterUsersResponse
import com.solvovia.sdk.users.data.rest.model.response.PublicWritableResponse
import com.solvovia.sdk.users.data.rest.model.response.RecommendationsFilterResponse
import com.solvovia.sdk.users.data.rest.model.response.RecommendationsResponse
import com.solvovia.sdk.users.data.rest.model.response.UserParamsResponse
import com.solvovia.sdk.users.data.rest.model.response.UserResponse
import com.solvovia.sdk.users.data.rest.model.response.UsersSetFilterResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface UsersApi {
    /**
     * Pages by offset and limit and also accepts since and before timestamps. All of these are
     * nullable and skipped when null, so any mix of them can be sent.
     */
    @GET("/users/set/{filterName}")
    fun filterUsers(
        @Path("filterName") filterName: String,
        @Query("v") version: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("since") since: DecimalTimestamp?,
        @Query("before") before: DecimalTimestamp?,
        @Query("online") onlyOnline: Boolean?
    ): Single<Response<FilterUsersResponse>>

    /**
     * Uses the same path as filterUsers. countOnly is non-nullable, so count_only is always sent,
     * as true or false, and the reply is parsed as FilterUsersCountResponse.
     */
    @GET("/users/set/{filterName}")
    fun getFilterUsersCount(
        @Path("filterName") filterName: String,
        @Query("v") version: String?,
        @Query("count_only") countOnly: Boolean
    ): Single<Response<FilterUsersCountResponse>>

    @GET("/users/set/{filterName}/filter")
    fun getFilter(
        @Path("filterName") filterName: String,
        @Query("v") version: String?
    ): Single<Response<UsersSetFilterResponse>>

    @PATCH("/users/set/{filterName}/filter")
    fun patchFilter(
        @Path("filterName") filterName: String,
        @Query("v") version: String?,
        @Body body: CustomFilterPatchBody
    ): Single<Response<UsersSetFilterResponse>>

    @GET("/users/recommendations/filter")
    fun getRecommendationsFilter(
        @Query("v") version: String?
    ): Single<Response<RecommendationsFilterResponse>>

    /**
     * uniqueToken and viewingSession are sent unchanged under those camelCase query keys, and
     * limit is omitted when null.
     */
    @GET("/users/recommendations/list")
    fun getRecommendationsList(
        @Query("v") version: String?,
        @Query("uniqueToken") uniqueToken: String?,
        @Query("viewingSession") viewingSession: String?,
        @Query("limit") limit: Int?
    ): Single<Response<RecommendationsResponse>>

    @GET("/users/recommendations/roulette")
    fun getRecommendationsRoulette(
        @Query("v") version: String?
    ): Single<Response<RecommendationsResponse>>

    @PATCH("/users/recommendations/filter")
    fun patchRecommendationsFilter(
        @Query("v") version: String?,
        @Body body: RecommendationsFilterPatchBody
    ): Single<Response<RecommendationsFilterResponse>>

    @GET("/users/{userId}")
    fun getUser(@Path("userId") userId: String, @Query("v") version: String?): Single<Response<UserResponse>>

    @GET("/me")
    fun getCurrentUser(@Query("v") version: String?): Single<Response<CurrentUserResponse>>

    /**
     * Takes a raw Gson JsonElement, so any JSON shape can be patched. The typed methods below send
     * fixed shapes to the same endpoint, and all of them parse the reply as CurrentUserResponse.
     */
    @PATCH("/me")
    fun patchCurrentUser(
        @Query("v") version: String?,
        @Body body: JsonElement
    ): Single<Response<CurrentUserResponse>>

    @PATCH("/me")
    fun patchLocation(
        @Query("v") version: String?,
        @Body body: LocationPatchBody
    ): Single<Response<CurrentUserResponse>>

    @PATCH("/me")
    fun patchInfo(
        @Query("v") version: String?,
        @Body body: UserInfoPatchBody
    ): Single<Response<CurrentUserResponse>>

    @PATCH("/me")
    fun postRequest(
        @Query("v") version: String?,
        @Body body: PostRequestPatchBody
    ): Single<Response<CurrentUserResponse>>

    @GET("/users/{userId}/parameters/publicWritable")
    fun getPublicWritable(
        @Path("userId") userId: String,
        @Query("v") version: String?
    ): Single<Response<PublicWritableResponse>>

    /**
     * The JsonElement body carries the value for one named parameter. parameterName is
     * path-encoded by Retrofit because encoded isn't set, and the reply is parsed as
     * PublicWritableResponse, the same as for the read and delete calls.
     */
    @PUT("/users/{userId}/parameters/publicWritable/{parameterName}")
    fun writeToPublicWritable(
        @Path("userId") userId: String,
        @Path("parameterName") parameterName: String,
        @Query("v") version: String?,
        @Body body: JsonElement
    ): Single<Response<PublicWritableResponse>>

    @DELETE("/users/{userId}/parameters/publicWritable/{parameterName}")
    fun deleteFromPublicWritable(
        @Path("userId") userId: String,
        @Path("parameterName") parameterName: String,
        @Query("v") version: String?
    ): Single<Response<PublicWritableResponse>>

    /**
     * Unlike the methods above, the users_params and v2_users calls take no v parameter.
     */
    @GET("/users_params/me/")
    fun getUserParams(): Single<Response<UserParamsResponse>>

    @PATCH("/users_params/me/")
    fun patchEmailNotifications(
        @Body body: EmailsSubscriptionPatchBody
    ): Single<Response<Any>>

    @PATCH("/users_params/me/")
    fun patchSimLocation(
        @Body body: SimLocationPatchBody
    ): Single<Response<Any>>

    /**
     * These POSTs send no body, and their Any-typed replies bind to no model class.
     */
    @POST("/v2_users/category/calculate/")
    fun calculateUserCategory(): Single<Response<Any>>

    @POST("/v2_users/demo-access/obtain/")
    fun requestDemoAccess(): Single<Response<DemoAccessResponseBody>>

    @POST("/v2_users/demo-access/viewed/")
    fun markUserNotifiedAboutDemoExpiration(): Single<Response<Any>>

}
