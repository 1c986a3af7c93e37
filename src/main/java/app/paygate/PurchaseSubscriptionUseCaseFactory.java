/*
 * Builds a PurchaseSubscriptionUseCase for Dagger from a GooglePlayBillingClient, a SoulSdk, a
 * PurchaseRepository and a PurchaseItemsHolder. Each is drawn from its own provider and passed in
 * that order to PayGateFlowModule.providePurchaseSubscriptionUseCase. No instance is held between
 * calls, so each get() resolves all four providers and calls the module again.
 */
package app.paygate;

import app.payment.local.PurchaseItemsHolder;
import com.solvovia.common.payment.data.PurchaseRepository;
import com.solvovia.common.payment.domain.GooglePlayBillingClient;
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

public final class PurchaseSubscriptionUseCaseFactory implements dagger.internal.Factory<PurchaseSubscriptionUseCase> {
    private final PayGateFlowModule module;

    private final Provider<GooglePlayBillingClient> billingClientProvider;

    private final Provider<SoulSdk> sdkProvider;

    /**
     * Supplies the PurchaseRepository, passed third to the module as paymentRepository.
     */
    private final Provider<PurchaseRepository> subscriptionDataStoreProvider;

    /**
     * Supplies the PurchaseItemsHolder, passed last to the module as purchaseAnalytics.
     */
    private final Provider<PurchaseItemsHolder> purchaseAnalyticsProvider;

    public PurchaseSubscriptionUseCaseFactory(PayGateFlowModule module,
                                              Provider<GooglePlayBillingClient> billingClientProvider,
                                              Provider<SoulSdk> sdkProvider,
                                              Provider<PurchaseRepository> subscriptionDataStoreProvider,
                                              Provider<PurchaseItemsHolder> purchaseAnalyticsProvider) {
        this.module = module;
        this.billingClientProvider = billingClientProvider;
        this.sdkProvider = sdkProvider;
        this.subscriptionDataStoreProvider = subscriptionDataStoreProvider;
        this.purchaseAnalyticsProvider = purchaseAnalyticsProvider;
    }

    public static PurchaseSubscriptionUseCaseFactory create(PayGateFlowModule module, Provider<GooglePlayBillingClient> billingClientProvider, Provider<SoulSdk> sdkProvider, Provider<PurchaseRepository> subscriptionDataStoreProvider, Provider<PurchaseItemsHolder> purchaseAnalyticsProvider) {
        return new PurchaseSubscriptionUseCaseFactory(module, billingClientProvider, sdkProvider, subscriptionDataStoreProvider, purchaseAnalyticsProvider);
    }

    /**
     * Static variant taking resolved dependencies in the module method's order; a null result
     * throws NullPointerException from checkNotNull.
     */
    public static PurchaseSubscriptionUseCase proxyProvidePurchaseSubscriptionUseCase(PayGateFlowModule instance, GooglePlayBillingClient billingClient, SoulSdk soulSdk, PurchaseRepository paymentRepository, PurchaseItemsHolder purchaseAnalytics) {
        return dagger.internal.Preconditions.checkNotNull(instance.providePurchaseSubscriptionUseCase(billingClient, soulSdk, paymentRepository, purchaseAnalytics));
    }

    @Override
    public PurchaseSubscriptionUseCase get() {
        // The four providers are read in declaration order, billing client first and item holder
        // last, matching the proxy parameters.
        return proxyProvidePurchaseSubscriptionUseCase(module, billingClientProvider.get(), sdkProvider.get(), subscriptionDataStoreProvider.get(), purchaseAnalyticsProvider.get());
    }
}
