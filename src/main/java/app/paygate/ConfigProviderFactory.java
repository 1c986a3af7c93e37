/*
 * Supplies a ViewActions to Dagger by handing the HoleRouter from its provider to
 * PayGateNavigationModule.provideMatchNavigator. Nothing is cached here, so each get() requests a
 * router and calls the module anew.
 */
package app.paygate;

import app.view.ViewActions;
import paygate.transition.HoleRouter;

import javax.inject.Provider;

public final class ConfigProviderFactory implements dagger.internal.Factory<ViewActions> {
    private final PayGateNavigationModule module;

    private final Provider<HoleRouter> holeRouterProvider;

    public ConfigProviderFactory(PayGateNavigationModule module,
                                 Provider<HoleRouter> holeRouterProvider) {
        this.module = module;
        this.holeRouterProvider = holeRouterProvider;
    }

    public static ConfigProviderFactory create(PayGateNavigationModule module, Provider<HoleRouter> holeRouterProvider) {
        return new ConfigProviderFactory(module, holeRouterProvider);
    }

    /**
     * Static path for callers holding the module and router; a null result from the module becomes
     * a NullPointerException through checkNotNull.
     */
    public static ViewActions proxyProvideConfigProvider(PayGateNavigationModule instance, HoleRouter router) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideMatchNavigator(router));
    }

    @Override
    public ViewActions get() {
        return proxyProvideConfigProvider(module, holeRouterProvider.get());
    }
}
