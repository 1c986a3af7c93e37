package app.auth2;

import app.faq.FaqView;

import javax.inject.Provider;

import routing.AppRouter;

/**
 * Supplies the FaqView that the module's provideScreenRouter builds from an AppRouter.
 */
public final class NavigatorHolderFactory implements di.ProviderFactory<FaqView> {
    private final AuthFlowNavigationModule module;

    private final Provider<AppRouter> routerProvider;

    public NavigatorHolderFactory(AuthFlowNavigationModule holeNavigationModule, Provider<AppRouter> appRouterProvider) {
        this.module = holeNavigationModule;
        this.routerProvider = appRouterProvider;
    }

    public static NavigatorHolderFactory create(AuthFlowNavigationModule holeNavigationModule, Provider<AppRouter> appRouterProvider) {
        return new NavigatorHolderFactory(holeNavigationModule, appRouterProvider);
    }

    /**
     * Static so that a ready AppRouter can be passed directly, without a provider.
     */
    public static FaqView provideNavigatorHolder(AuthFlowNavigationModule holeNavigationModule, AppRouter appRouter) {
        return di.Checks.checkNotNull(holeNavigationModule.provideScreenRouter(appRouter));
    }

    @Override
    public FaqView get() {
        // Every call resolves the router provider and asks the module again, with nothing cached.
        return provideNavigatorHolder(this.module, this.routerProvider.get());
    }
}
