/*
 * Dagger module that supplies the trial screen's interactor and presenter. Dagger resolves the
 * interactor's use cases, SDK and workers from the graph, and the presenter then receives that
 * interactor along with the ViewActions router. Neither method is scoped, so each injection builds
 * a new instance.
 */
package app.trial

import app.view.ViewActions
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.paygate.trial.TrialPresenter
import com.solvovia.paygate.trial.domain.TrialInteractor
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides

@Module
class TrialModule {
    @Provides
    fun provideTrialInteractor(
        availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
        purchaseSubscriptionUseCase: PurchaseSubscriptionUseCase,
        specialProposalUseCase: PatchSpecialProposalUseCase,
        sdk: SoulSdk,
        workers: RxWorkers
    ): TrialInteractor =
        TrialInteractor(
            purchaseSubscriptionUseCase,
            availableSubscriptionsUseCase,
            specialProposalUseCase,
            sdk,
            workers
        )

    @Provides
    fun provideTrialPresenter(
        interactor: TrialInteractor,
        router: ViewActions,
    ): TrialPresenter =
        TrialPresenter(interactor, router)
}
