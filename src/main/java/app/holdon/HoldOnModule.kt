/*
 * Builds the hold-on paygate screen's presenter. An interactor combines the
 * available-subscriptions, purchase and special-proposal use cases with the Rx workers. That
 * interactor and the intro router are then handed to the presenter.
 */
package app.holdon

import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.paygate.holdon.HoldOnPresenter
import com.solvovia.paygate.holdon.domain.HoldOnInteractor
import dagger.Module
import dagger.Provides
import router.IntroRouter

@Module
class HoldOnModule {

    @Provides
    fun provideHoldOnInteractor(
        availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
        purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
        specialProposalUseCase: PatchSpecialProposalUseCase,
        workers: RxWorkers
    ): HoldOnInteractor = HoldOnInteractor(
        availableSubscriptionsUseCase,
        purchaseSubscriptionUseCase,
        specialProposalUseCase,
        workers
    )

    /**
     * Unscoped, so each injection creates a new presenter with its own new interactor.
     */
    @Provides
    fun provideHoldOnPresenter(interactor: HoldOnInteractor, router: IntroRouter): HoldOnPresenter =
        HoldOnPresenter(interactor, router)
}
