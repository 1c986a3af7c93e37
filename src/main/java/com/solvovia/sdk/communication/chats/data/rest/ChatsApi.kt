/*
 * Declares the Retrofit endpoints for reading, listing and patching chats, each sending the API
 * version as the v query parameter.
 */
package com.solvovia.sdk.communication.chats.data.rest

import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.communication.chats.data.rest.model.request.PatchChatBody
import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatResponse
import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatsResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ChatsApi {

    /**
     * chatId is substituted into the URL path, and the result is wrapped in Response so the caller
     * can inspect the HTTP status.
     */
    @GET("/chats/{chatId}")
    fun getChat(
        @Path("chatId") chatId: String,
        @Query("v") version: String
    ): Single<Response<ChatResponse>>

    /**
     * Nullable query arguments are left out of the URL when null, so every filter here is
     * optional.
     */
    @GET("/chats")
    fun getChats(
        @Query("v") version: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("showExpired") showExpired: Boolean?,
        @Query("myStatus") myStatus: String?,
        @Query("after") after: DecimalTimestamp?
    ): Single<Response<ChatsResponse>>

    /**
     * Uses the same path as getChat but with PATCH, serializing PatchChatBody as the request body.
     */
    @PATCH("/chats/{chatId}")
    fun patchChat(
        @Path("chatId") chatId: String,
        @Query("v") version: String,
        @Body body: PatchChatBody
    ): Single<Response<ChatResponse>>
}
