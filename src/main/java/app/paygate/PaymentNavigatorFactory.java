/*
 * Supplies an AppEventContract to Dagger by passing the HoleRouter from its provider to
 * PayGateNavigationModule.provideSubscriptionNavigator. Nothing is cached, so each get() resolves
 * the router and calls the module again.
 */
package app.paygate;

import app.events.AppEventContract;
import paygate.transition.HoleRouter;

import javax.inject.Provider;

public final class PaymentNavigatorFactory implements dagger.internal.Factory<AppEventContract> {
    private final PayGateNavigationModule module;

    private final Provider<HoleRouter> holeRouterProvider;

    public PaymentNavigatorFactory(PayGateNavigationModule module, Provider<HoleRouter> holeRouterProvider) {
        this.module = module;
        this.holeRouterProvider = holeRouterProvider;
    }

    public static PaymentNavigatorFactory create(PayGateNavigationModule module, Provider<HoleRouter> holeRouterProvider) {
        return new PaymentNavigatorFactory(module, holeRouterProvider);
    }

    /**
     * Static path for callers that already hold the router; checkNotNull turns a null module
     * result into a NullPointerException.
     */
    public static AppEventContract proxyProvidePaymentNavigator(PayGateNavigationModule instance, HoleRouter router) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideSubscriptionNavigator(router));
    }

    @Override
    public AppEventContract get() {
        return proxyProvidePaymentNavigator(module, holeRouterProvider.get());
    }
}
