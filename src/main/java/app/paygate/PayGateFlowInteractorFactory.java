/*
 * Assembles the PayGateFlowInteractor for Dagger from five dependencies, namely payment
 * availability, available subscriptions, special-proposal patching, purchase history and
 * RxWorkers. Each is read from its own provider and passed in that order to
 * PayGateFlowModule.providePayGateFlowInteractor. The interactor is built anew on each get(), so
 * any reuse of one instance has to come from outside this class.
 */
package app.paygate;

import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase;
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase;
import com.solvovia.common.payment.domain.PaymentAvailabilityUseCase;
import com.solvovia.common.payment.domain.PurchaseHistoryProvider;
import com.solvovia.hole.screen.paygateFlow.flow.domain.PayGateFlowInteractor;

import javax.inject.Provider;

public final class PayGateFlowInteractorFactory implements dagger.internal.Factory<PayGateFlowInteractor> {
    private final PayGateFlowModule module;

    /**
     * Supplies the PaymentAvailabilityUseCase that becomes the module's first argument.
     */
    private final Provider<PaymentAvailabilityUseCase> subscriptionRepositoryProvider;

    private final Provider<GetAvailableSubscriptionsUseCase> getAvailableSubscriptionsUseCaseProvider;

    /**
     * Supplies the PatchSpecialProposalUseCase, passed third to the module as
     * specialProposalUseCase.
     */
    private final Provider<PatchSpecialProposalUseCase> purchaseHistoryProvider;

    /**
     * Supplies the PurchaseHistoryProvider, passed fourth as the module's paymentRepository
     * argument.
     */
    private final Provider<PurchaseHistoryProvider> paymentRepositoryProvider;

    /**
     * Supplies the RxWorkers, passed last as the module's resource argument.
     */
    private final Provider<RxWorkers> resourceProvider;

    public PayGateFlowInteractorFactory(PayGateFlowModule module,
                                        Provider<PaymentAvailabilityUseCase> subscriptionRepositoryProvider,
                                        Provider<GetAvailableSubscriptionsUseCase> getAvailableSubscriptionsUseCaseProvider,
                                        Provider<PatchSpecialProposalUseCase> purchaseHistoryProvider,
                                        Provider<PurchaseHistoryProvider> paymentRepositoryProvider,
                                        Provider<RxWorkers> resourceProvider) {
        this.module = module;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.getAvailableSubscriptionsUseCaseProvider = getAvailableSubscriptionsUseCaseProvider;
        this.purchaseHistoryProvider = purchaseHistoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.resourceProvider = resourceProvider;
    }

    public static PayGateFlowInteractorFactory create(PayGateFlowModule module, Provider<PaymentAvailabilityUseCase> subscriptionRepositoryProvider, Provider<GetAvailableSubscriptionsUseCase> getAvailableSubscriptionsUseCaseProvider, Provider<PatchSpecialProposalUseCase> purchaseHistoryProvider, Provider<PurchaseHistoryProvider> paymentRepositoryProvider, Provider<RxWorkers> resourceProvider) {
        return new PayGateFlowInteractorFactory(module, subscriptionRepositoryProvider, getAvailableSubscriptionsUseCaseProvider, purchaseHistoryProvider, paymentRepositoryProvider, resourceProvider);
    }

    /**
     * Static path for already-resolved dependencies in the module method's order; checkNotNull
     * throws NullPointerException if the module returns null.
     */
    public static PayGateFlowInteractor proxyProvidePayGateFlowInteractor(PayGateFlowModule instance, PaymentAvailabilityUseCase paymentAvailabilityUseCase, GetAvailableSubscriptionsUseCase getAvailableSubscriptionsUseCase, PatchSpecialProposalUseCase specialProposalUseCase, PurchaseHistoryProvider paymentRepository, RxWorkers resource) {
        return dagger.internal.Preconditions.checkNotNull(instance.providePayGateFlowInteractor(paymentAvailabilityUseCase, getAvailableSubscriptionsUseCase, specialProposalUseCase, paymentRepository, resource));
    }

    @Override
    public PayGateFlowInteractor get() {
        // Each provider feeds the proxy parameter of the same type, in field declaration order,
        // and all five are requested on every call.
        return proxyProvidePayGateFlowInteractor(module, subscriptionRepositoryProvider.get(), getAvailableSubscriptionsUseCaseProvider.get(), purchaseHistoryProvider.get(), paymentRepositoryProvider.get(), resourceProvider.get());
    }
}
