/*
 * Interactor for the trial paygate that loads the trial subscription, resolves the user's target
 * gender and runs the purchase, with every chain scheduled through RxWorkers. The two lookups are
 * registered with DisposableHolder via add. The purchase is kept in its own field, so only one
 * runs at a time and it can be cancelled alone.
 */
package com.solvovia.paygate.trial.domain

import app.util.combinedGender
import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.common.payment.domain.SubscriptionIdRegistry
import com.solvovia.common.payment.model.exceptions.NoTrialSubscriptionException
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.common.util.applyWorkersSingle
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.Gender
import io.reactivex.disposables.Disposable
import subscription.Subscription

class TrialInteractor(
    private val purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
    private val availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
    private val specialProposalUseCase: PatchSpecialProposalUseCase,
    private val sdk: SoulSdk,
    private val workers: RxWorkers
) : DisposableHolder() {

    /**
     * Holds only the latest purchase chain and is not passed to add, so cancelPurchase can stop it
     * on its own.
     */
    private var purchaseDisposable: Disposable? = null


    fun getTrialSubscription(
        onSuccess: (Subscription) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // If the built map has no "_mts" entry, NoTrialSubscriptionException is thrown inside the
        // chain and reaches onError.
        val disposable = availableSubscriptionsUseCase.execute()
            .map { SubscriptionIdRegistry.buildSubscriptionMap(it) }
            .map { map ->
                map["_mts"] ?: throw NoTrialSubscriptionException()
            }
            .applyWorkersSingle(workers)
            .subscribe({ onSuccess(it) }, onError)

        add(disposable)
    }

    fun getUserTargetGender(
        onSuccess: (Gender) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The gender used is the second element of the user's genderPair. Because errors are
        // replaced upstream, onError only sees failures raised after the fallback.
        val disposable = sdk.users.getCurrentUser()
            .map { it.combinedGender.genderPair.second }
            // Falls back to MALE when the current user can't be resolved
            .onErrorReturnItem(Gender.MALE)
            .applyWorkersSingle(workers)
            .subscribe({ onSuccess(it) }, onError)

        add(disposable)
    }

    fun purchaseSubscription(
        subscription: Subscription,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Disposing the previous chain first means a repeated call drops the earlier purchase's
        // callbacks.
        purchaseDisposable?.dispose()

        // The proposal is cleared only after the purchase completes. If the purchase fails,
        // clearProposal is skipped and onError receives that error.
        purchaseDisposable = purchaseSubscriptionUseCase.execute(subscription)
            .andThen(specialProposalUseCase.clearProposal())
            .applyWorkersCompletable(workers)
            .subscribe({ onSuccess() }, onError)
    }

    /**
     * Does nothing if no purchase was started.
     */
    fun cancelPurchase() = purchaseDisposable?.dispose()

}
