/*
 * Loads the trial subscription and runs its purchase as Rx chains on the supplied workers,
 * reporting results through plain callbacks. The load keeps the subscription found under one fixed
 * key of the registry map and fails with NoTrialSubscriptionException when that key is absent. The
 * load's Disposable goes into the inherited holder. The purchase is kept apart in its own field,
 * so it can be cancelled or replaced without touching other work.
 */
package com.solvovia.paygate.holdon.domain

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.common.payment.domain.SubscriptionIdRegistry
import com.solvovia.common.payment.model.exceptions.NoTrialSubscriptionException
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.common.util.applyWorkersSingle
import io.reactivex.disposables.Disposable
import subscription.Subscription

class HoldOnInteractor(
    private val availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
    private val purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
    private val specialProposalUseCase: PatchSpecialProposalUseCase,
    private val workers: RxWorkers,
) : DisposableHolder() {

    /**
     * Holds at most one purchase at a time, and a new call disposes the previous one before
     * starting.
     */
    private var subscriptionDisposable: Disposable? = null

    fun getTrialSubscription(
        onSuccess: (subscription: Subscription) -> Unit,
        onError: (error: Throwable) -> Unit,
    ) {
        availableSubscriptionsUseCase.execute()
            .map { SubscriptionIdRegistry.buildSubscriptionMap(it) }
            .map { it["_mts"] ?: throw NoTrialSubscriptionException() }
            .applyWorkersSingle(workers)
            .subscribe({ onSuccess(it) }, { onError(it) })
            .add()
    }

    fun purchaseSubscription(
        subscription: Subscription,
        onSuccess: () -> Unit,
        onError: (error: Throwable) -> Unit,
    ) {
        // A repeated subscribe tap drops the earlier purchase, so its callbacks no longer fire.
        subscriptionDisposable?.dispose()

        subscriptionDisposable = purchaseSubscriptionUseCase.execute(subscription)
            .andThen(specialProposalUseCase.clearProposal())
            .applyWorkersCompletable(workers)
            .subscribe({ onSuccess() }, { onError(it) })
    }

    fun disposePurchase() = subscriptionDisposable?.dispose()
}
