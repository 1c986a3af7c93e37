/*
 * Builds a GetAvailableSubscriptionsUseCase for Dagger from a PurchaseRepository and a SoulSdk,
 * both fetched from providers, by delegating to
 * PayGateFlowModule.provideGetAvailableSubscriptionsUseCase. The factory keeps no instance of its
 * own; every get() requests both dependencies and calls the module again.
 */
package app.paygate;

import com.solvovia.common.payment.data.PurchaseRepository;
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

public final class GetAvailableSubscriptionsUseCaseFactory implements dagger.internal.Factory<GetAvailableSubscriptionsUseCase> {
    private final PayGateFlowModule module;

    private final Provider<PurchaseRepository> paymentRepositoryProvider;

    private final Provider<SoulSdk> soulSdkProvider;

    public GetAvailableSubscriptionsUseCaseFactory(PayGateFlowModule module,
                                                   Provider<PurchaseRepository> paymentRepositoryProvider,
                                                   Provider<SoulSdk> soulSdkProvider) {
        this.module = module;
        this.paymentRepositoryProvider = paymentRepositoryProvider;

        this.soulSdkProvider = soulSdkProvider;
    }

    /**
     * Static path used when the two dependencies are already resolved; a null result from the
     * module becomes a NullPointerException via checkNotNull.
     */
    public static GetAvailableSubscriptionsUseCase proxyProvideGetAvailableSubscriptionsUseCase(PayGateFlowModule instance, PurchaseRepository paymentRepository, SoulSdk soulSdk) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideGetAvailableSubscriptionsUseCase(paymentRepository, soulSdk));
    }

    public static GetAvailableSubscriptionsUseCaseFactory create(PayGateFlowModule module, Provider<PurchaseRepository> paymentRepositoryProvider, Provider<SoulSdk> soulSdkProvider) {
        return new GetAvailableSubscriptionsUseCaseFactory(module, paymentRepositoryProvider, soulSdkProvider);
    }


    @Override
    public GetAvailableSubscriptionsUseCase get() {
        // Dependencies are requested in parameter order, repository before SDK, on each call.
        return proxyProvideGetAvailableSubscriptionsUseCase(module, paymentRepositoryProvider.get(), soulSdkProvider.get());
    }
}
