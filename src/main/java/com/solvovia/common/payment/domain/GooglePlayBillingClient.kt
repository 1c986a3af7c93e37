/*
 * Wraps the Play BillingClient in RxJava Singles and Completables, turning every non-OK response
 * code into a typed BillingException. Each public call first goes through connectIfNeeds, which
 * reuses one shared connection attempt stored in connectionCompletable until that attempt
 * finishes. A purchase registers a PublishSubject per sku in pendingPurchases and then launches
 * the billing flow. The outcome arrives later through PurchaseUpdateListener, is routed to that
 * subject by dispatchPurchaseResult, and is removed in cleanupPurchase. The connection is ended
 * when the hosting activity is destroyed.
 */
package com.solvovia.common.payment.domain

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.solvovia.common.payment.model.exceptions.BillingDeveloperException
import com.solvovia.common.payment.model.exceptions.BillingException
import com.solvovia.common.payment.model.exceptions.BillingUnavailableException
import com.solvovia.common.payment.model.exceptions.GeneralBillingException
import com.solvovia.common.payment.model.exceptions.PurchaseItemAlreadyOwnedException
import com.solvovia.common.payment.model.exceptions.PurchaseItemUnavailableException
import com.solvovia.common.payment.model.exceptions.SubscriptionPurchaseNotAllowedException
import com.solvovia.common.payment.model.exceptions.UserCanceledPurchaseException
import com.solvovia.common.util.rx.shareCompletable
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

class GooglePlayBillingClient(
    private val activity: FragmentActivity,
    private val client: BillingClient,
    private val purchaseListener: PurchaseUpdateListener,
) {

    // connection attempt shared by callers until it is reset
    private var connectionCompletable: Completable? = null

    // purchase results awaited per sku
    private val pendingPurchases =
        ConcurrentHashMap<String, PublishSubject<List<Purchase>>>()

    /**
     * Registering at construction ties the client's connection to the activity's lifetime.
     */
    init {
        registerLifecycleObserver()
    }

    /**
     * Bridges the setup callback to one connection attempt: OK completes the emitter, and any
     * other code fails it with the mapped exception.
     */
    private class BillingConnectionListener(
        private val client: GooglePlayBillingClient,
        private val emitter: CompletableEmitter
    ) : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            val error = client.convertResponseCode(result.responseCode)
            if (error != null) {
                emitter.onError(error)
            } else {
                emitter.onComplete()
            }
        }

        /**
         * A disconnect signals nothing; a later call sees client.isReady as false and, because
         * connectionCompletable was cleared when the earlier attempt ended, starts a new
         * connection.
         */
        override fun onBillingServiceDisconnected() = Unit
    }

    private fun registerLifecycleObserver() {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun disconnectClient() {
                client.endConnection()
                // The observer removes itself, so endConnection runs at most once per activity.
                activity.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * Returning null for OK is how callers tell success from failure. SERVICE_UNAVAILABLE,
     * BILLING_UNAVAILABLE and SERVICE_DISCONNECTED all map to BillingUnavailableException, and any
     * unlisted code keeps its raw value inside GeneralBillingException.
     */
    @SuppressLint("SwitchIntDef")
    private fun convertResponseCode(@BillingClient.BillingResponseCode responseCode: Int): BillingException? = when (responseCode) {
        BillingClient.BillingResponseCode.OK -> null
        BillingClient.BillingResponseCode.USER_CANCELED -> UserCanceledPurchaseException()
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingUnavailableException()
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> PurchaseItemUnavailableException()
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingDeveloperException()
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseItemAlreadyOwnedException()
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingUnavailableException()
        else -> GeneralBillingException(responseCode)
    }

    /**
     * Deferring moves the isReady check to subscription time rather than to when the public method
     * builds its chain.
     */
    private fun connectIfNeeds(): Completable = Completable.defer {
        ensureConnected()
    }

    private fun ensureConnected(): Completable = if (client.isReady) {
        Completable.complete()
    } else {
        // Concurrent callers get the in-flight attempt instead of triggering a second
        // startConnection.
        val existingCompletable = connectionCompletable
        if (existingCompletable != null) {
            existingCompletable
        } else {
            // doFinally clears the cache when the attempt completes, fails or is disposed, so a
            // failed connection is retried by the next call instead of being replayed.
            val newCompletable = startConnection()
                .doFinally { clearConnection() }
                .shareCompletable()

            connectionCompletable = newCompletable
            newCompletable
        }
    }

    private fun querySkuDetailsAsync(
        skuList: List<String>,
        @BillingClient.SkuType type: String,
        emitter: SingleEmitter<List<SkuDetails>>
    ) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(type)
            .build()
        // The async callback is turned into the Single's result by emitResult.
        client.querySkuDetailsAsync(params) { result, details -> onSkuDetailsResponse(emitter, result, details) }
    }

    /**
     * Any response other than OK, including an unknown one, counts as unsupported.
     */
    private fun isSubscriptionsSupported(): Boolean =
        client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingClient.BillingResponseCode.OK

    private fun queryPurchasesAsync(
        @BillingClient.SkuType type: String,
        emitter: SingleEmitter<List<Purchase>>
    ) {
        // client.queryPurchases returns its result directly, so the emitter is resolved before
        // this method returns.
        val result = client.queryPurchases(type)
        emitResult(result.responseCode, result.purchasesList, emitter)
    }

    private fun queryPurchaseHistoryAsync(
        @BillingClient.SkuType type: String,
        emitter: SingleEmitter<List<PurchaseHistoryRecord>>
    ) {
        client.queryPurchaseHistoryAsync(type) { result, records ->
            onPurchaseHistoryResponse(emitter, result, records)
        }
    }

    private fun onSkuDetailsResponse(
        emitter: SingleEmitter<List<SkuDetails>>,
        result: BillingResult,
        details: List<SkuDetails>?
    ) = emitResult(result.responseCode, details, emitter)

    private fun onPurchaseHistoryResponse(
        emitter: SingleEmitter<List<PurchaseHistoryRecord>>,
        result: BillingResult,
        history: List<PurchaseHistoryRecord>?
    ) = emitResult(result.responseCode, history, emitter)

    /**
     * The response code is checked before the data, so an error code wins even when data is
     * present. Null data with OK becomes a NullPointerException, because a Single cannot emit
     * null.
     */
    private fun <T> emitResult(
        @BillingClient.BillingResponseCode code: Int,
        data: T?,
        emitter: SingleEmitter<T>
    ) {
        val exception = convertResponseCode(code)
        if (exception != null) {
            emitter.onError(exception)
        } else if (data == null) {
            emitter.onError(NullPointerException("onSuccess called with null"))
        } else {
            emitter.onSuccess(data)
        }
    }

    /**
     * Each subscription to this Completable starts its own connection; ensureConnected keeps a
     * single shared instance so that happens once per attempt.
     */
    private fun startConnection(): Completable = Completable.create { emitter ->
        subscribeConnection(emitter)
    }

    private fun subscribeConnection(emitter: CompletableEmitter) {
        client.startConnection(BillingConnectionListener(this, emitter))
    }

    private fun clearConnection() {
        connectionCompletable = null
    }

    fun querySkuDetails(
        skuList: List<String>,
        @BillingClient.SkuType type: String
    ): Single<List<SkuDetails>> = connectIfNeeds().andThen(Single.create { emitter ->
        querySkuDetailsAsync(skuList, type, emitter)
    })

    private fun startPurchase(
        @BillingClient.SkuType type: String,
        sku: String
    ): Single<List<Purchase>> {
        // This check runs before a subject is registered, so an unsupported device fails at once
        // and leaves no pending entry.
        if (type == BillingClient.SkuType.SUBS && !isSubscriptionsSupported()) {
            return Single.error(SubscriptionPurchaseNotAllowedException())
        }

        val purchaseSubject = PublishSubject.create<List<Purchase>>()
        // The subject must exist before the flow launches so the update callback can find it; a
        // second purchase of the same sku replaces the earlier entry.
        pendingPurchases[sku] = purchaseSubject

        return querySkuDetails(listOf(sku), type)
            .flatMap { skuList ->
                val skuDetails = skuList.firstOrNull() ?: return@flatMap Single.error(
                    PurchaseItemUnavailableException()
                )
                val params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
                // This result only reports whether the flow could be shown; the actual purchase
                // outcome comes later through the listener and the subject.
                val result = client.launchBillingFlow(activity, params)
                val launchError = convertResponseCode(result.responseCode)
                if (launchError == null) {
                    // The first list pushed into the subject by dispatchPurchaseResult becomes the
                    // purchase result, and an error pushed into it fails the Single.
                    purchaseSubject.firstOrError()
                } else {
                    Single.error(launchError)
                }
            }
    }

    /**
     * doOnSubscribe installs the update callback as the chain is subscribed, and doFinally always
     * removes the subject and detaches the callback. PurchaseUpdateListener holds a single
     * callback, so updates go to the sku of the most recently subscribed purchase.
     */
    fun purchase(sku: String, @BillingClient.SkuType type: String): Single<List<Purchase>> =
        connectIfNeeds()
            .andThen(Single.defer { startPurchase(type, sku) })
            .doOnSubscribe { setupListener(sku) }
            .doFinally { cleanupPurchase(sku) }

    private fun setupListener(sku: String) {
        purchaseListener.setListener { code, purchases ->
            dispatchPurchaseResult(sku, code, purchases)
        }
    }

    private fun dispatchPurchaseResult(
        sku: String,
        @BillingClient.BillingResponseCode responseCode: Int,
        purchases: List<Purchase>?
    ) {
        // Updates that arrive after cleanup, or for a sku with no pending purchase, are dropped.
        val subject = pendingPurchases[sku] ?: return
        val error = resultToError(responseCode, purchases)
        if (error == null && purchases != null) {
            subject.onNext(purchases)
        } else if (error != null) {
            subject.onError(error)
        }
    }

    private fun cleanupPurchase(sku: String) {
        pendingPurchases.remove(sku)
        purchaseListener.setListener(PurchaseUpdateListener.NO_LISTENER)
    }

    // an update without purchases counts as a canceled purchase
    private fun resultToError(
        @BillingClient.BillingResponseCode responseCode: Int,
        purchases: List<Purchase>?
    ): Throwable? {
        // The empty check comes first: code OK with an empty list gives
        // UserCanceledPurchaseException, and ITEM_ALREADY_OWNED with null purchases also gives
        // UserCanceledPurchaseException rather than PurchaseItemAlreadyOwnedException.
        val noPurchases = purchases.isNullOrEmpty()
        val error = if (noPurchases) {
            UserCanceledPurchaseException()
        } else {
            convertResponseCode(responseCode)
        }
        return error
    }

    fun queryPurchases(@BillingClient.SkuType type: String): Single<List<Purchase>> =
        connectIfNeeds().andThen(Single.create { emitter ->
            queryPurchasesAsync(type, emitter)
        })

    fun queryPurchaseHistory(@BillingClient.SkuType type: String): Single<List<PurchaseHistoryRecord>> =
        connectIfNeeds().andThen(Single.create { emitter ->
            queryPurchaseHistoryAsync(type, emitter)
        })
}
