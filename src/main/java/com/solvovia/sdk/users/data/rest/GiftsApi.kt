/*
 * Declares Retrofit endpoints for gifts: listing available and received gifts, fetching one
 * received gift and answering it. Every call takes the optional v query parameter, which is
 * omitted when null. Answering is a PATCH on the same path used to fetch the gift, and its reply
 * is parsed as a ChatRaw.
 */
package com.solvovia.sdk.users.data.rest

import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw
import com.solvovia.sdk.users.data.rest.model.GiftBaseDataRaw
import com.solvovia.sdk.users.data.rest.model.GiftRaw
import com.solvovia.sdk.users.data.rest.model.request.GiftAnswerBody

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface GiftsApi {
    @GET("/gifts/available")
    fun getAvailableGifts(
        @Query("v") version: String?
    ): Single<Response<List<GiftBaseDataRaw>>>

    @GET("/gifts/received")
    fun getReceivedGifts(
        @Query("v") version: String?
    ): Single<Response<List<GiftRaw>>>

    @GET("/gifts/received/{giftId}")
    fun getGift(
        @Path("giftId") giftId: String,
        @Query("v") version: String?
    ): Single<Response<GiftRaw>>

    @PATCH("/gifts/received/{giftId}")
    fun answerGift(
        @Path("giftId") giftId: String,
        @Query("v") version: String?,
        @Body body: GiftAnswerBody
    ): Single<Response<ChatRaw>>
}
