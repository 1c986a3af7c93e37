/*
 * Supplies an AppRouter by passing a HoleCiceroneRouter to AuthFlowNavigationModule.provideRouter.
 * AppRouter is the input type that NavigatorHolderFactory and StorageServiceFactory turn into
 * their own router types. get() resolves the HoleCiceroneRouter on each call.
 */
package app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.solvovia.hole.navigation.HoleCiceroneRouter;

import javax.inject.Provider;

import navigation.AppRouter;

public final class RouterFactory implements Factory<AppRouter> {
    private final AuthFlowNavigationModule module;

    private final Provider<HoleCiceroneRouter> holeRouterProvider;

    public RouterFactory(AuthFlowNavigationModule holeNavigationModule, Provider<HoleCiceroneRouter> holeCiceroneRouterProvider) {
        this.module = holeNavigationModule;
        this.holeRouterProvider = holeCiceroneRouterProvider;
    }

    public static AppRouter provideRouter(AuthFlowNavigationModule holeNavigationModule, HoleCiceroneRouter holeRouter) {
        // A null from provideRouter becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(holeNavigationModule.provideRouter(holeRouter));
    }

    public static RouterFactory create(AuthFlowNavigationModule holeNavigationModule, Provider<HoleCiceroneRouter> holeCiceroneRouterProvider) {
        return new RouterFactory(holeNavigationModule, holeCiceroneRouterProvider);
    }

    @Override
    public AppRouter get() {
        return provideRouter(this.module, this.holeRouterProvider.get());
    }
}
