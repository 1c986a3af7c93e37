/*
 * Declares the Retrofit endpoints for purchase data: available subscriptions, bundles, promos,
 * card billing, receipt submission and revalidation, saved random chats and consumption. Every
 * call returns a Single of the raw Retrofit Response. A non-success HTTP status therefore arrives
 * as a value whose code the caller must check, while transport failures make the Single emit an
 * error. Most calls send the version as the v query parameter.
 */
package com.solvovia.sdk.purchases.data.rest

import com.google.gson.JsonElement
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw
import com.solvovia.sdk.purchases.data.rest.model.request.CardBillingBody
import com.solvovia.sdk.purchases.data.rest.model.request.ConsumeBody
import com.solvovia.sdk.purchases.data.rest.model.request.SaveRandomChatBody
import com.solvovia.sdk.purchases.data.rest.model.response.BundlesResponse
import com.solvovia.sdk.purchases.data.rest.model.response.CardBillingResponse
import com.solvovia.sdk.purchases.data.rest.model.response.DonePurchasesResponse
import com.solvovia.sdk.purchases.data.rest.model.response.MixedBundleResponse
import com.solvovia.sdk.purchases.data.rest.model.response.SaveRandomChatResponse
import com.solvovia.sdk.purchases.data.rest.model.response.SubscriptionsResponse

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PurchasesApi {

    @GET("/me/products/subscriptions/available")
    fun getSubscriptions(
        @Query("v") version: String
    ): Single<Response<SubscriptionsResponse>>

    @GET("/purchases/all")
    fun getAllPurchases(
        @Query("v") version: String
    ): Single<Response<BundlesResponse>>

    @POST("/purchases/order/cardbilling")
    fun getCardBillingUrl(
        @Query("v") version: String,
        @Body body: CardBillingBody
    ): Single<Response<CardBillingResponse>>

    @GET("/purchases/mixed-bundle/")
    fun getMixedBundlePromo(
        @Query("lang") lang: String
    ): Single<Response<MixedBundleResponse>>

    /**
     * billingPath fills the path segment, and the receipt body is a prebuilt JsonElement that is
     * sent unchanged.
     */
    @POST("/purchases/order/{billingPath}")
    fun receipt(
        @Path(value = "billingPath") billingPath: String,
        @Query("v") version: String,
        @Body body: JsonElement
    ): Single<Response<DonePurchasesResponse>>

    /**
     * Hits the same order path as receipt, with revalidate=true fixed in the URL. Unlike the paths
     * that start with a slash, this relative path resolves against the base URL's path. If body is
     * omitted, a bare Any is sent, which Gson writes as an empty object.
     */
    @POST("purchases/order/{billingPath}?revalidate=true")
    @Network.CustomTimeout(duration = 1, unit = TimeUnit.MINUTES)
    fun revalidate(
        @Path(value = "billingPath") billingPath: String,
        @Body body: Any = Any(),
        @Query("v") version: String
    ): Single<Response<DonePurchasesResponse>>

    /**
     * The response type is Any, so callers receive an untyped parsed body.
     */
    @GET("purchases/my/promo/{sku}")
    fun getPromo(
        @Path(value = "sku") sku: String,
        @Query("v") version: String
    ): Single<Response<Any>>

    @GET("/purchases/my")
    fun getMyPurchases(
        @Query("v") version: String
    ): Single<Response<DonePurchasesResponse>>

    @POST("/purchases/save-random-chat/")
    fun saveRandomChat(
        @Query("v") version: String,
        @Body body: SaveRandomChatBody
    ): Single<Response<SaveRandomChatResponse>>

    @POST("/purchases/consume")
    fun consume(
        @Query("v") version: String,
        @Body body: ConsumeBody
    ): Single<Response<ChatRaw>>

}
