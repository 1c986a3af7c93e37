/*
 * Turns a HoleCiceroneRouter into a HoleRouter through PayGateNavigationModule.provideRouter;
 * HoleRouter is the type that several other factories in this package take through their
 * providers.
 */
package app.paygate;

import com.solvovia.hole.navigation.HoleCiceroneRouter;
import paygate.transition.HoleRouter;

import javax.inject.Provider;

public final class HoleRouterFactory implements dagger.internal.Factory<HoleRouter> {
    private final PayGateNavigationModule module;

    private final Provider<HoleCiceroneRouter> ciceroneRouterProvider;

    public HoleRouterFactory(PayGateNavigationModule module,
                             Provider<HoleCiceroneRouter> ciceroneRouterProvider) {
        this.module = module;
        this.ciceroneRouterProvider = ciceroneRouterProvider;
    }

    public static HoleRouterFactory create(PayGateNavigationModule module, Provider<HoleCiceroneRouter> ciceroneRouterProvider) {
        return new HoleRouterFactory(module, ciceroneRouterProvider);
    }

    /**
     * checkNotNull rejects a null router from the module with a NullPointerException, so consumers
     * never receive null.
     */
    public static HoleRouter proxyProvideHoleRouter(PayGateNavigationModule instance, HoleCiceroneRouter ciceroneRouter) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideRouter(ciceroneRouter));
    }

    @Override
    public HoleRouter get() {
        // A Cicerone router is requested from the provider and passed to the module on each call.
        return proxyProvideHoleRouter(module, ciceroneRouterProvider.get());
    }
}
