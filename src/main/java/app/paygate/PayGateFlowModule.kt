/*
 * Dagger bindings for the pay-gate flow's payment logic. Billing and repository dependencies from
 * the enclosing graph are wrapped into use cases, and those use cases feed the interactor. The
 * interactor in turn feeds the presenter, together with the router and the fragment relay. None of
 * the methods is scoped, so each injection request builds fresh instances down this chain.
 */
package app.paygate

import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.payment.data.PurchaseRepository
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase
import com.solvovia.common.payment.domain.GooglePlayBillingClient
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase
import com.solvovia.common.payment.domain.PaymentAvailabilityUseCase
import com.solvovia.common.payment.domain.PurchaseHistoryProvider
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase
import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowPresenter
import com.solvovia.hole.screen.paygateFlow.flow.domain.PayGateFlowInteractor
import com.solvovia.sdk.SoulSdk
import app.fragments.FragmentRelay
import app.payment.local.PurchaseItemsHolder
import dagger.Module
import dagger.Provides
import paygate.transition.HoleRouter

@Module
class PayGateFlowModule {

    @Provides
    fun provideGetAvailableSubscriptionsUseCase(repository: PurchaseRepository, sdk: SoulSdk): GetAvailableSubscriptionsUseCase {
        return GetAvailableSubscriptionsUseCase(repository, sdk)
    }

    @Provides
    fun providePurchasedGoogleProductsUseCase(client: GooglePlayBillingClient): PurchaseHistoryProvider {
        return PurchaseHistoryProvider(client)
    }

    /**
     * The interactor combines the availability, subscriptions, special-proposal and
     * purchase-history use cases with RxWorkers. Dagger resolves each argument through the
     * providers above or through the parent graph.
     */
    @Provides
    fun providePayGateFlowInteractor(
        restoreSubscriptionsUseCase: PaymentAvailabilityUseCase,
        availableSubscriptionsUseCase: GetAvailableSubscriptionsUseCase,
        specialProposalUseCase: PatchSpecialProposalUseCase,
        getPurchasedGoogleProductsUseCase: PurchaseHistoryProvider,
        workers: RxWorkers
    ): PayGateFlowInteractor {
        return PayGateFlowInteractor(
            restoreSubscriptionsUseCase,
            availableSubscriptionsUseCase,
            specialProposalUseCase,
            getPurchasedGoogleProductsUseCase,
            workers
        )
    }

    /**
     * HoleRouter here is the paygate.transition type, which PayGateNavigationModule supplies as a
     * PaygateNavigator.
     */
    @Provides
    fun providePayGateFlowPresenter(
        interactor: PayGateFlowInteractor,
        router: HoleRouter,
        fragmentsSwitchingBus: FragmentRelay
    ): PayGateFlowPresenter {
        return PayGateFlowPresenter(interactor, router, fragmentsSwitchingBus)
    }

    /**
     * Builds the purchase use case from the billing client, SDK, repository and local
     * purchase-items holder, for consumers in this graph or its children.
     */
    @Provides
    fun providePurchaseSubscriptionUseCase(
        client: GooglePlayBillingClient,
        sdk: SoulSdk,
        repository: PurchaseRepository,
        inventoryLocalSource: PurchaseItemsHolder
    ): PurchaseSubscriptionUseCase {
        return PurchaseSubscriptionUseCase(client, sdk, repository, inventoryLocalSource)
    }
}
