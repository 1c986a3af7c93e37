/*
 * Declares the Retrofit endpoints for sending and removing reactions and reports. Every call sends
 * the API version as query parameter "v" and returns a Single of the raw Retrofit Response, which
 * the repository passes through ResponseHandler.
 */
package com.solvovia.sdk.reactions.data.rest

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.reactions.data.rest.model.request.ReactionBody
import com.solvovia.sdk.reactions.data.rest.model.request.ReportBody
import com.solvovia.sdk.reactions.data.rest.model.response.ReactionResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ReactionsApi {

    /**
     * Deleting and sending a reaction use the same path,
     * users/{userId}/reactions/sent/{reactionType}, and only the HTTP verb tells them apart.
     */
    @DELETE("users/{userId}/reactions/sent/{reactionType}")
    fun deleteReaction(
        @Path("userId") userId: String,
        @Path("reactionType") reactionType: String,
        @Query("v") version: String,
    ): Single<Response<BaseResponse>>

    /**
     * This is the only endpoint typed to ReactionResponse, whose events the repository searches
     * for a new chat.
     */
    @POST("users/{userId}/reactions/sent/{reactionType}")
    fun sendReaction(
        @Path("userId") userId: String,
        @Path("reactionType") reactionType: String,
        @Query("v") version: String,
        @Body body: ReactionBody
    ): Single<Response<ReactionResponse>>

    /**
     * Reports have no type segment in the path, and sending one uses POST on the same path that
     * deleteReport removes with DELETE.
     */
    @POST("users/{userId}/flag")
    fun sendReport(
        @Path("userId") userId: String,
        @Query("v") version: String,
        @Body body: ReportBody
    ): Single<Response<BaseResponse>>

    @DELETE("users/{userId}/flag")
    fun deleteReport(
        @Path("userId") userId: String,
        @Query("v") version: String,
    ): Single<Response<BaseResponse>>

}
