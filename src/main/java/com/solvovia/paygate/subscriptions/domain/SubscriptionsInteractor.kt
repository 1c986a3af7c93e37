/*
 * Wraps three use cases as callback-style operations: loading available subscriptions as a map,
 * and buying one followed by clearing a special proposal. Each Rx chain goes through an
 * applyWorkers helper with the injected workers before subscribing, and results reach callers only
 * through the onSuccess and onError lambdas. The price-load disposable is handed to the inherited
 * holder through add. The purchase disposable is kept in its own field so that a new purchase or
 * cancelPurchase can dispose the chain in flight.
 */
package com.solvovia.paygate.subscriptions.domain

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.common.payment.domain.SubscriptionIdRegistry
import subscription.Subscription
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.common.util.applyWorkersSingle
import io.reactivex.disposables.Disposable

open class SubscriptionsInteractor(
    private val availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
    private val purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
    private val specialProposalUseCase: PatchSpecialProposalUseCase,
    private val workers: RxWorkers
) : DisposableHolder() {

    private var purchaseDisposable: Disposable? = null

    fun getPrices(
        onSuccess: (Map<String, Subscription>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = availableSubscriptionsUseCase.execute()
            .map(SubscriptionIdRegistry::buildSubscriptionMap)
            .applyWorkersSingle(workers)
            .subscribe({ onSuccess(it) }, { onError(it) })
        add(disposable)
    }

    fun purchaseSubscription(
        subscription: Subscription,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Disposing first keeps at most one purchase chain tracked, so a second call drops the
        // earlier chain's callbacks.
        purchaseDisposable?.dispose()
        // andThen runs clearProposal only after the purchase completes; a purchase error skips it
        // and goes straight to onError.
        purchaseDisposable = purchaseSubscriptionUseCase.execute(subscription)
            .andThen(specialProposalUseCase.clearProposal())
            .applyWorkersCompletable(workers)
            .subscribe({ onSuccess() }, { onError(it) })
    }

    // Yields null when no purchase has been started
    fun cancelPurchase(): Unit? = purchaseDisposable?.dispose()
}
