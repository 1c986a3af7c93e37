/*
 * Implements the purchases repository over the REST API. Each method reads its API version from
 * SoulConfig, sends the Retrofit call through ResponseHandler.handle, and maps the response into
 * domain models. Receipt submission picks a Google or Huawei body from platformServiceConfig and
 * turns it into a Gson JsonElement. It posts that body to the platform billing path and retries
 * some failures with doubling waits through retryWithIncreasingDelay. Receipt, getMyPurchases and
 * revalidate all build DonePurchases the same way, and a missing bundles_v2 becomes an empty list.
 */
package com.solvovia.sdk.purchases.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.solvovia.sdk.PlatformServiceConfig
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.purchases.data.rest.PurchasesApi
import com.solvovia.sdk.purchases.data.rest.model.toPurchaseItem
import com.solvovia.sdk.purchases.data.rest.model.toSubscription
import com.solvovia.sdk.purchases.data.rest.model.toSubscriptionBundle
import com.solvovia.sdk.purchases.data.rest.model.request.CardBillingBody
import com.solvovia.sdk.purchases.data.rest.model.request.ConsumeBody
import com.solvovia.sdk.purchases.data.rest.model.request.GoogleReceiptProductBody
import com.solvovia.sdk.purchases.data.rest.model.request.GoogleReceiptSubscriptionBody
import com.solvovia.sdk.purchases.data.rest.model.request.HuaweiReceiptProductBody
import com.solvovia.sdk.purchases.data.rest.model.request.HuaweiReceiptSubscriptionBody
import com.solvovia.sdk.purchases.data.rest.model.request.SaveRandomChatBody
import com.solvovia.sdk.purchases.data.rest.model.response.DonePurchasesResponse
import com.solvovia.sdk.purchases.domain.PurchasesRepository
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.DonePurchases
import com.solvovia.sdk.purchases.domain.model.MixedBundle
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.ReceiptType
import com.solvovia.sdk.purchases.domain.model.Subscription
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.rx2.await
import retrofit2.Response

internal class PurchasesRestRepository(
    private val gson: Gson,
    private val soulConfig: SoulConfig,
    private val purchasesApi: PurchasesApi,
    private val responseHandler: ResponseHandler,
) : PurchasesRepository {

    /**
     * Each subscription in the response is converted with toSubscription, in the same order.
     */
    override fun getSubscriptions(): Single<List<Subscription>> =
        responseHandler.handle(purchasesApi.getSubscriptions(soulConfig.api.me.subscriptions.version))
            .map { subscriptionsResponse -> subscriptionsResponse.subscriptions.map { it.toSubscription() } }

    override fun receipt(
        params: ReceiptParams,
        availableBundles: Set<String>?,
        quantity: Int?,
    ): Single<DonePurchases> {
        // The retry is placed after handle, so it sees the SoulApiException that handle raises.
        // Only HTTP 406 or any 5xx code is retried; every other error fails at once. With maxRetry
        // 5 and delay 1000 the waits are 1000, 2000, 4000, 8000 and 16000 ms. That allows up to
        // six attempts, and the sixth failure reaches the subscriber.
        return responseHandler.handle(getReceiptSingle(params, availableBundles, quantity))
            .retryWithIncreasingDelay(
                maxRetry = 5,
                delay = 1000L,
                canRetry = { throwable ->
                    throwable is SoulApiException && (throwable.httpCode == 406 || throwable.httpCode in 500..599)
                }
            )
            .map {
                // The mapping runs only after a successful attempt. Bundles are passed through
                // unchanged, a null bundles_v2 gives an empty list, and each item is converted
                // with toPurchaseItem.
                DonePurchases(
                    bundles = it.bundles,
                    bundlesV2 = it.bundles_v2?.map { it.toSubscriptionBundle() } ?: emptyList(),
                    items = it.items.map { it.toPurchaseItem() }
                )
            }
    }

    /**
     * Every bundle in the response is converted with toSubscriptionBundle.
     */
    override fun getAllPurchases(): Single<List<SubscriptionBundle>> =
        responseHandler.handle(purchasesApi.getAllPurchases(soulConfig.api.purchases.allPurchases.version))
            .map { it.bundles.map { it.toSubscriptionBundle() } }

    /**
     * The bundle name is sent in the request body under bundleId. Only the url field of the
     * response is returned.
     */
    override fun getCardBillingUrl(bundleName: String): Single<String> =
        responseHandler.handle(
            purchasesApi.getCardBillingUrl(
                soulConfig.api.purchases.cardBilling.version,
                CardBillingBody(bundleId = bundleName)
            )
        )
            .map { it.url }

    /**
     * Uses the myPurchases API version. ignoreElement drops the response body, so the Completable
     * only reports whether handle succeeded or failed.
     */
    override fun getPromo(sku: String): Completable =
        responseHandler.handle(purchasesApi.getPromo(sku, soulConfig.api.purchases.myPurchases.version))
            .ignoreElement()

    /**
     * Builds DonePurchases with the same conversion as receipt, so a null bundles_v2 again becomes
     * an empty list.
     */
    override fun getMyPurchases(): Single<DonePurchases> =
        responseHandler.handle(purchasesApi.getMyPurchases(soulConfig.api.purchases.myPurchases.version))
            .map {
                DonePurchases(
                    bundles = it.bundles,
                    bundlesV2 = it.bundles_v2?.map { it.toSubscriptionBundle() } ?: emptyList(),
                    items = it.items.map { it.toPurchaseItem() }
                )
            }

    /**
     * A fresh consumptionId is generated on every call, so two consume calls with equal params are sent
     * as two distinct requests. Gift keys are camelCase while Koth keys are snake_case, and Koth
     * sends no image or gift slug.
     */
    override fun consume(params: ConsumeParams): Single<Optional<Chat>> =
        responseHandler.handle(
            purchasesApi.consume(
                version = soulConfig.api.purchases.consume.version,
                body = ConsumeBody(
                    itemId = params.itemId,
                    quantity = params.quantity,
                    consumptionId = UUID.randomUUID().toString(),
                    additionalParams = when (val el = params.additionalParams) {
                        is ConsumeParams.AdditionalConsumeParams.GiftConsumeParams ->
                            mapOf(
                                "toUser" to el.receiver,
                                "text" to el.text,
                                "audioId" to el.audioId,
                                "imageId" to el.photoId,
                                "giftSlug" to el.giftSlug
                            )
                        is ConsumeParams.AdditionalConsumeParams.KothConsumeParams ->
                            mapOf(
                                "to_user" to el.receiver,
                                "text" to el.text,
                                "audio_id" to el.audioId,
                            )
                        // Without additional params, additionalParams is sent as null rather than as
                        // an empty map.
                        null -> null
                    }
                )
            )
        ).map { response ->
            if (response.channelName != null) {
                // The result holds a chat only when the response carries a channelName. For
                // example, a consume without a chat yields Optional.empty even though the request
                // succeeded.
                Optional.of(response.toChat())
            } else {
                Optional.empty<Chat>()
            }
        }

    /**
     * Sends no receipt body. It uses the same billing request path and platformBilling version as
     * receipt, and the answer is mapped into DonePurchases in the same way.
     */
    override fun revalidate(): Single<DonePurchases> =
        responseHandler.handle(
            purchasesApi.revalidate(
                soulConfig.platformServiceConfig.billingRequestPath,
                version = soulConfig.api.purchases.platformBilling.version
            )
        )
            .map {
                DonePurchases(
                    bundles = it.bundles,
                    bundlesV2 = it.bundles_v2?.map { it.toSubscriptionBundle() } ?: emptyList(),
                    items = it.items.map { it.toPurchaseItem() }
                )
            }

    /**
     * Chooses the body format by platform, then sends it to the billing path. The None platform
     * reuses the Google body, so only Huawei gets its own shape. For example, Huawei with a
     * SUBSCRIPTION receipt sends a HuaweiReceiptSubscriptionBody.
     */
    private fun getReceiptSingle(
        data: ReceiptParams,
        availableBundles: Set<String>?,
        quantity: Int?,
    ): Single<Response<DonePurchasesResponse>> =
        when (soulConfig.platformServiceConfig) {
            PlatformServiceConfig.Google ->
                getReceiptSingleGoogle(data, availableBundles, quantity)
            PlatformServiceConfig.Huawei ->
                getReceiptSingleHuawei(data, availableBundles, quantity)
            PlatformServiceConfig.None ->
                getReceiptSingleGoogle(data, availableBundles, quantity)
        }.let {
            // The version and the request path are read here, after the body is built, so all
            // platforms share one receipt endpoint call.
            val version = soulConfig.api.purchases.platformBilling.version
            val request = soulConfig.platformServiceConfig.billingRequestPath
            purchasesApi.receipt(request, version, it)
        }

    /**
     * Product receipts carry quantity but not availableBundles, and subscription receipts carry
     * availableBundles but not quantity. Either value can be null.
     */
    private fun getReceiptSingleGoogle(
        data: ReceiptParams,
        availableBundles: Set<String>?,
        quantity: Int?
    ): JsonElement =
        when (data.type) {
            ReceiptType.PRODUCT ->
                gson.toJsonTree(
                    GoogleReceiptProductBody(
                        token = data.token,
                        id = data.id,
                        signature = data.signature,
                        quantity = quantity,
                    )
                )
            ReceiptType.SUBSCRIPTION ->
                gson.toJsonTree(
                    GoogleReceiptSubscriptionBody(
                        token = data.token,
                        id = data.id,
                        signature = data.signature,
                        availableBundles = availableBundles,
                    )
                )
        }

    /**
     * Has the same split as the Google builder: quantity goes only into product bodies and
     * availableBundles only into subscription bodies, here in the Huawei body classes.
     */
    private fun getReceiptSingleHuawei(
        data: ReceiptParams,
        availableBundles: Set<String>?,
        quantity: Int?
    ): JsonElement =
        when (data.type) {
            ReceiptType.PRODUCT -> {
                gson.toJsonTree(
                    HuaweiReceiptProductBody(
                        token = data.token,
                        id = data.id,
                        signature = data.signature,
                        quantity = quantity,
                    )
                )
            }
            ReceiptType.SUBSCRIPTION -> {
                gson.toJsonTree(
                    HuaweiReceiptSubscriptionBody(
                        token = data.token,
                        id = data.id,
                        signature = data.signature,
                        availableBundles = availableBundles,
                    )
                )
            }
        }

    /**
     * A new uniqueId is generated on every call, so two calls for the same user are sent as
     * distinct requests. The consume API version is reused here.
     */
    override fun saveRandomChat(userId: String): Single<Optional<Chat>> {
        val body = SaveRandomChatBody(
            userId = userId,
            uniqueId = UUID.randomUUID().toString()
        )
        return responseHandler
            .handle(
                purchasesApi.saveRandomChat(
                    version = soulConfig.api.purchases.consume.version,
                    body = body
                )
            ).map {
                when {
                    // A null chat in the response becomes Optional.empty rather than an error.
                    it.chat != null -> Optional.of(it.chat.toChat())
                    else -> Optional.empty()
                }
            }
    }

    override suspend fun getMixedBundlePromo(): MixedBundle {
        // Only the language code of the default locale is sent, for example "en" for an en_US
        // locale.
        val language = Locale.getDefault().language
        // await suspends until the handled Single finishes and rethrows its error. A null id means
        // no offer, giving MixedBundle.NotAvailable. Otherwise the id is converted with toInt and
        // the other fields are copied into an Offer.
        return responseHandler.handle(purchasesApi.getMixedBundlePromo(language)).await().let { response ->
            response.id?.let { id ->
                MixedBundle.Offer(
                    id = id.toInt(),
                    name = response.name,
                    description = response.description,
                    expiresTime = response.expiresTime,
                    imageUrl = response.imageUrl,
                    animationUrl = response.animationUrl,
                )
            } ?: MixedBundle.NotAvailable
        }
    }
}
