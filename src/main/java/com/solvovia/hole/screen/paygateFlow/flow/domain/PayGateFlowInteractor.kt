/*
 * Answers two purchase questions for the paygate flow asynchronously, each as an Rx Single run on
 * the schedulers from workers and added to the DisposableHolder so it can be disposed together
 * with the holder. hasPreviousPurchases checks two sources: locally registered subscriptions with
 * a positive purchase count, and the billing purchase history for subscriptions.
 * restoreSubscriptions forwards the payment availability check. Results and errors reach the
 * caller only through the onSuccess and onError callbacks.
 */
package com.solvovia.hole.screen.paygateFlow.flow.domain

import com.android.billingclient.api.BillingClient
import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PaymentAvailabilityUseCase
import com.solvovia.common.payment.domain.PurchaseHistoryProvider
import com.solvovia.common.payment.domain.SubscriptionIdRegistry
import com.solvovia.common.util.applyWorkersSingle
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class PayGateFlowInteractor(
    private val restoreSubscriptionsUseCase: PaymentAvailabilityUseCase,
    private val availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
    private val specialProposalUseCase: PatchSpecialProposalUseCase,
    private val getPurchasedGoogleProductsUseCase: PurchaseHistoryProvider,
    private val workers: RxWorkers
) : DisposableHolder() {

    fun hasPreviousPurchases(onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        // Keeps only the subscriptions whose purchaseCount is above zero, so counts of 0 and 2
        // leave one entry and a non-empty map means a purchase exists.
        val purchaseMapSingle = availableSubscriptionsUseCase.execute()
            .map { SubscriptionIdRegistry.buildSubscriptionMap(it) }
            .map {
                it.filterValues { subscription ->
                    val count = subscription.purchaseCount
                    count > 0
                }
            }

        val hasPurchasedSubscriptions = purchaseMapSingle.map { it.isNotEmpty() }

        // The query is limited to BillingClient.SkuType.SUBS, and any returned record counts as an
        // older purchase.
        val hasOldPurchases = getPurchasedGoogleProductsUseCase.getPurchaseHistory(BillingClient.SkuType.SUBS)
                .map { it.isNotEmpty() }

        // zip waits for both sources and yields true if either is true; if either fails, onError
        // gets that error and onSuccess is not called.
        add(Single.zip(hasPurchasedSubscriptions, hasOldPurchases, BiFunction { new, old -> new || old })
                .applyWorkersSingle(workers)
                .subscribe({ onSuccess(it) }, { onError(it) }))
    }

    fun restoreSubscriptions(onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        // Whatever isAvailable emits is passed straight to onSuccess.
        add(restoreSubscriptionsUseCase.isAvailable()
                .applyWorkersSingle(workers)
                .subscribe({ onSuccess(it) }, { onError(it) }))
    }
}
