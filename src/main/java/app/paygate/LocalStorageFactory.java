/*
 * Supplies a ToggleListener to Dagger by passing the HoleRouter from its provider to
 * PayGateNavigationModule.provideChatNavigator. No instance is stored, so each get() resolves the
 * router again and calls the module.
 */
package app.paygate;

import app.settings.toggle.ToggleListener;
import paygate.transition.HoleRouter;

import javax.inject.Provider;

public final class LocalStorageFactory implements dagger.internal.Factory<ToggleListener> {
    private final PayGateNavigationModule module;

    private final Provider<HoleRouter> holeRouterProvider;

    public LocalStorageFactory(PayGateNavigationModule module,
                               Provider<HoleRouter> holeRouterProvider) {
        this.module = module;
        this.holeRouterProvider = holeRouterProvider;
    }

    public static LocalStorageFactory create(PayGateNavigationModule module, Provider<HoleRouter> holeRouterProvider) {
        return new LocalStorageFactory(module, holeRouterProvider);
    }

    /**
     * Static variant for callers that already have the router; checkNotNull turns a null module
     * result into a NullPointerException.
     */
    public static ToggleListener proxyProvideLocalStorage(PayGateNavigationModule instance, HoleRouter router) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideChatNavigator(router));
    }

    @Override
    public ToggleListener get() {
        return proxyProvideLocalStorage(module, holeRouterProvider.get());
    }
}
