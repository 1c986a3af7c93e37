/*
 * Declares the Retrofit endpoints for listing, renaming and deleting contacts and for creating,
 * reading and resolving contact requests. Each call takes an API version as the "v" query
 * parameter and returns a Single of a Retrofit Response, so HTTP error statuses reach the caller
 * as values to check rather than as stream errors. Every path begins with "/", so Retrofit
 * resolves it from the host root of the base URL.
 */
package com.solvovia.sdk.communication.contacts.data.rest

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.contacts.data.rest.model.request.ContactNameBody
import com.solvovia.sdk.communication.contacts.data.rest.model.request.UserIdBody
import com.solvovia.sdk.communication.contacts.data.rest.model.response.ContactsResponse
import com.solvovia.sdk.communication.contacts.data.rest.model.response.OptionalRequestResponse
import com.solvovia.sdk.communication.contacts.data.rest.model.response.RequestResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ContactsApi {

    @GET("/contacts")
    fun getContacts(@Query("v") version: String): Single<Response<ContactsResponse>>

    @PATCH("/contacts/{userId}")
    fun changeContactName(
        @Path("userId") userId: String,
        @Body name: ContactNameBody,
        @Query("v") version: String
    ): Single<Response<BaseResponse>>

    @DELETE("/contacts/{userId}")
    fun deleteContact(
        @Path("userId") userId: String,
        @Query("v") version: String
    ): Single<Response<BaseResponse>>

    /**
     * The user id is sent in the request body, not in the path.
     */
    @POST("/contacts/requests")
    fun createRequest(@Body userId: UserIdBody, @Query("v") version: String): Single<Response<RequestResponse>>

    /**
     * The response model allows the request to be absent, and the repository turns that into an
     * Optional.
     */
    @GET("/contacts/requests/last_sent/{chatId}")
    fun getChatActiveRequest(
        @Path("chatId") chatId: String,
        @Query("v") version: String
    ): Single<Response<OptionalRequestResponse>>

    @GET("/contacts/requests/{requestId}")
    fun getRequest(@Path("requestId") requestId: String, @Query("v") version: String): Single<Response<RequestResponse>>

    /**
     * Approve, decline and cancel share one shape: a POST with no body to a per-request action
     * path, each answered with a request response.
     */
    @POST("/contacts/requests/{requestId}/approve")
    fun approveRequest(
        @Path("requestId") requestId: String,
        @Query("v") version: String
    ): Single<Response<RequestResponse>>

    @POST("/contacts/requests/{requestId}/decline")
    fun declineRequest(
        @Path("requestId") requestId: String,
        @Query("v") version: String
    ): Single<Response<RequestResponse>>

    @POST("/contacts/requests/{requestId}/cancel")
    fun cancelRequest(@Path("requestId") requestId: String, @Query("v") version: String): Single<Response<RequestResponse>>
}
