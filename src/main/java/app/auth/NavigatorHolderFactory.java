/*
 * Dagger factory that returns an AuthRouter. get() resolves an AppRouter and feeds it to
 * AuthFlowNavigationModule.provideScreenRouter through the static provideNavigatorHolder. The
 * AppRouter provider is consulted on every call, so the AuthRouter is built around its current
 * instance.
 */
package app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AuthRouter;

import javax.inject.Provider;

import navigation.AppRouter;

/**
 * Supplies the AuthRouter that the module's provideScreenRouter builds from an AppRouter.
 */
public final class NavigatorHolderFactory implements Factory<AuthRouter> {
    private final AuthFlowNavigationModule module;

    private final Provider<AppRouter> routerProvider;

    public NavigatorHolderFactory(AuthFlowNavigationModule holeNavigationModule, Provider<AppRouter> appRouterProvider) {
        this.module = holeNavigationModule;
        this.routerProvider = appRouterProvider;
    }

    public static NavigatorHolderFactory create(AuthFlowNavigationModule holeNavigationModule, Provider<AppRouter> appRouterProvider) {
        return new NavigatorHolderFactory(holeNavigationModule, appRouterProvider);
    }

    public static AuthRouter provideNavigatorHolder(AuthFlowNavigationModule holeNavigationModule, AppRouter appRouter) {
        // A null result from provideScreenRouter causes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(holeNavigationModule.provideScreenRouter(appRouter));
    }

    @Override
    public AuthRouter get() {
        // No other input is needed beyond the router from the provider.
        return provideNavigatorHolder(this.module, this.routerProvider.get());
    }
}
