/*
 * Supplies a PurchaseHistoryProvider for Dagger by passing a GooglePlayBillingClient from its
 * provider to PayGateFlowModule.providePurchasedGoogleProductsUseCase. The result is not kept, so
 * every get() resolves the billing client again and calls the module anew.
 */
package app.paygate;

import com.solvovia.common.payment.domain.GooglePlayBillingClient;
import com.solvovia.common.payment.domain.PurchaseHistoryProvider;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements dagger.internal.Factory<PurchaseHistoryProvider> {
    private final PayGateFlowModule module;

    private final Provider<GooglePlayBillingClient> billingClientProvider;

    public PaymentRepositoryFactory(PayGateFlowModule module,
                                    Provider<GooglePlayBillingClient> billingClientProvider) {
        this.module = module;
        this.billingClientProvider = billingClientProvider;
    }

    public static PaymentRepositoryFactory create(PayGateFlowModule module, Provider<GooglePlayBillingClient> billingClientProvider) {
        return new PaymentRepositoryFactory(module, billingClientProvider);
    }

    /**
     * Static variant for callers holding a billing client; checkNotNull converts a null module
     * result into a NullPointerException instead of returning it.
     */
    public static PurchaseHistoryProvider proxyProvidePaymentRepository(PayGateFlowModule instance, GooglePlayBillingClient billingClient) {
        return dagger.internal.Preconditions.checkNotNull(instance.providePurchasedGoogleProductsUseCase(billingClient));
    }

    @Override
    public PurchaseHistoryProvider get() {
        return proxyProvidePaymentRepository(module, billingClientProvider.get());
    }
}
