/*
 * Supplies an IntroRouter to Dagger by passing the HoleRouter from the injected provider to
 * PayGateNavigationModule.provideProposalNavigator. No result is kept, so every get() asks the
 * provider for a router and calls the module again.
 */
package app.paygate;

import paygate.transition.HoleRouter;
import router.IntroRouter;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory<IntroRouter> {
    private final PayGateNavigationModule module;

    private final Provider<HoleRouter> holeRouterProvider;

    public AnalyticsTrackerFactory(PayGateNavigationModule module,
                                   Provider<HoleRouter> holeRouterProvider) {
        this.module = module;
        this.holeRouterProvider = holeRouterProvider;
    }

    public static AnalyticsTrackerFactory create(PayGateNavigationModule module, Provider<HoleRouter> holeRouterProvider) {
        return new AnalyticsTrackerFactory(module, holeRouterProvider);
    }

    /**
     * Static entry point for callers that already hold both arguments; checkNotNull throws
     * NullPointerException if the module returns null.
     */
    public static IntroRouter proxyProvideAnalyticsTracker(PayGateNavigationModule instance, HoleRouter router) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideProposalNavigator(router));
    }

    @Override
    public IntroRouter get() {
        return proxyProvideAnalyticsTracker(module, holeRouterProvider.get());
    }
}
