// Stand-in for Google Play billing, a store service that can't be had here: a BillingClient (the real library's type)
// that lets the app's billing code run and answers unpaid. It is ready once connected, offers the app's subscription
// SKUs with prices, has no purchases and no purchase history to restore, and every purchase it is asked for ends
// unpaid (the purchase sheet is closed without paying). MainModule builds it where the app built Play's client.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

open class StandInBillingClient(protected val listener: PurchasesUpdatedListener) : BillingClient() {

    private var ready = false

    /** Built like Play's client: newBuilder(context).enablePendingPurchases().setListener(l).build(). */
    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build(): BillingClient = factory(checkNotNull(listener) { "The purchase listener is not set" })
    }

    override fun startConnection(listener: BillingClientStateListener) {
        ready = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        ready = false
    }

    override fun isReady() = ready

    override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.CLOSED

    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.OK)

    /** The SKUs of [PRICES] that were asked for, with their prices; others are unknown to the store. */
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skusList.filter { it in PRICES }.map { sku ->
            val (micros, currency) = PRICES.getValue(sku)
            SkuDetails(
                JSONObject()
                    .put("productId", sku)
                    .put("type", params.skuType)
                    .put("title", sku)
                    .put("description", sku)
                    .put("price", "%.2f %s".format(micros / 1_000_000.0, currency))
                    .put("price_amount_micros", micros)
                    .put("price_currency_code", currency)
                    .toString()
            )
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details)
    }

    /** Nothing was ever bought here. */
    override fun queryPurchases(skuType: String) = Purchase.PurchasesResult(result(BillingResponseCode.OK), emptyList())

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())

    /**
     * The purchase sheet opens and is closed without paying: the purchase listener hears USER_CANCELED and no
     * purchases, on the main thread, as from Play.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        Handler(Looper.getMainLooper()).post {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        }
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)

    override fun launchPriceChangeConfirmationFlow(
        activity: Activity,
        params: PriceChangeFlowParams,
        listener: PriceChangeConfirmationListener
    ) = listener.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))

    protected fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()

    companion object {
        /** The store's price list: the app's subscription SKUs (HoleApp.configureSubscriptions), in micros. */
        val PRICES = mapOf(
            "subscription.month.3day.trial" to (14_990_000L to "EUR"),
            "subscription.week" to (4_990_000L to "EUR"),
            "subscription.month" to (14_990_000L to "EUR"),
            "subscription.3months" to (29_990_000L to "EUR"),
            "subscription.year" to (59_990_000L to "EUR"),
        )

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** Makes the client that a Builder builds: this unpaid store. Only code among the tests sets another. */
        @JvmStatic
        var factory: (PurchasesUpdatedListener) -> BillingClient = ::StandInBillingClient
    }
}
