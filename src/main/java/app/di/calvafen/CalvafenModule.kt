/*
 * Supplies Dagger bindings for the calvafen presenter: the interactor is built from four use cases
 * plus the Rx workers, and the presenter takes that interactor together with a ToggleListener.
 */
package app.di.calvafen

import app.paygate.subscriptions.PaygateSubscriptionsInteractor
import app.settings.toggle.ToggleListener
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.common.rateApp.ShouldShowRateAppUseCase
import com.solvovia.paygate.calvafen.CalvafenPresenter
import dagger.Module
import dagger.Provides

/**
 * Builds the calvafen presenter and the interactor it depends on.
 */
@Module
class CalvafenModule {

    /**
     * Unscoped, so each request builds a new presenter and, through the provider below, a new
     * interactor.
     */
    @Provides
    fun providePresenter(
        interactor: PaygateSubscriptionsInteractor,
        router: ToggleListener
    ): CalvafenPresenter = CalvafenPresenter(interactor, router)

    /**
     * Arguments are positional and must stay in the PaygateSubscriptionsInteractor constructor
     * order.
     */
    @Provides
    fun provideCalvafenInteractor(
        availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
        purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
        specialProposalUseCase: PatchSpecialProposalUseCase,
        shouldShowRateAppUseCase: ShouldShowRateAppUseCase,
        workers: RxWorkers
    ): PaygateSubscriptionsInteractor = PaygateSubscriptionsInteractor(
        availableSubscriptionsUseCase,
        purchaseSubscriptionUseCase,
        specialProposalUseCase,
        shouldShowRateAppUseCase,
        workers,
    )
}
