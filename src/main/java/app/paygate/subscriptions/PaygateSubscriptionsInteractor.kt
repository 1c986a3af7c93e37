/*
 * Extends SubscriptionsInteractor with a rate-the-app check. ShouldShowRateAppUseCase runs on the
 * RxWorkers threads, and its single result or error goes to the caller's callbacks. The other
 * three use cases and the workers pass straight to the superclass.
 */
package app.paygate.subscriptions

import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.common.rateApp.RateAppResult
import com.solvovia.common.rateApp.ShouldShowRateAppUseCase
import com.solvovia.common.util.applyWorkersSingle
import com.solvovia.paygate.subscriptions.domain.SubscriptionsInteractor

class PaygateSubscriptionsInteractor(
    availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
    purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
    specialProposalUseCase: PatchSpecialProposalUseCase,
    private val shouldShowRateAppUseCase: ShouldShowRateAppUseCase,
    private val workers: RxWorkers
) : SubscriptionsInteractor(
    availableSubscriptionsUseCase,
    purchaseSubscriptionUseCase,
    specialProposalUseCase,
    workers
) {

    fun checkRateApp(
        onSuccess: (RateAppResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        shouldShowRateAppUseCase.execute()
            .applyWorkersSingle(workers)
            .let {
                // The subscription is registered with the base class's addDisposable instead of
                // being returned, so the caller has no handle to cancel this check on its own.
                addDisposable(
                    it.subscribe(
                        { onSuccess.invoke(it) },
                        { onError.invoke(it) }
                    )
                )
            }
    }
}
