/*
 * Dagger module that wires the first-time paygate screen. It builds a SubscriptionsInteractor from
 * the three subscription use cases and RxWorkers. It then builds a FirstTimePresenter from that
 * interactor, the features repository and an AppEventContract acting as router. Neither method has
 * a scope annotation, so Dagger calls them again for each injection.
 */
package subscriptions

import app.events.AppEventContract
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.features.data.FeaturesRepository
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.paygate.firsttime.FirstTimePresenter
import com.solvovia.paygate.subscriptions.domain.SubscriptionsInteractor
import dagger.Module
import dagger.Provides

@Module
class SubscriptionsModule {

    /**
     * Argument order must match the SubscriptionsInteractor constructor: available, purchase,
     * special proposal, then workers.
     */
    @Provides
    fun provideInteractor(
        availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
        purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
        specialProposalUseCase: PatchSpecialProposalUseCase,
        workers: RxWorkers
    ): SubscriptionsInteractor = SubscriptionsInteractor(
        availableSubscriptionsUseCase,
        purchaseSubscriptionUseCase,
        specialProposalUseCase,
        workers
    )

    /**
     * The interactor parameter is satisfied by provideInteractor above, so each presenter gets its
     * own interactor.
     */
    @Provides
    fun providePresenter(
        featuresRepository: FeaturesRepository,
        interactor: SubscriptionsInteractor,
        router: AppEventContract
    ): FirstTimePresenter = FirstTimePresenter(
        featuresRepository, interactor, router
    )
}
