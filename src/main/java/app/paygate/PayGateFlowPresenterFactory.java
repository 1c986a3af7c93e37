/*
 * Creates the PayGateFlowPresenter for Dagger by combining a PayGateFlowInteractor, a HoleRouter
 * and a FragmentRelay, each taken from a provider, through
 * PayGateFlowModule.providePayGateFlowPresenter. The interactor and router it consumes are the
 * types that PayGateFlowInteractorFactory and HoleRouterFactory produce.
 */
package app.paygate;

import app.fragments.FragmentRelay;
import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowPresenter;
import com.solvovia.hole.screen.paygateFlow.flow.domain.PayGateFlowInteractor;
import paygate.transition.HoleRouter;

import javax.inject.Provider;

public final class PayGateFlowPresenterFactory implements dagger.internal.Factory<PayGateFlowPresenter> {
    private final PayGateFlowModule module;

    private final Provider<PayGateFlowInteractor> interactorProvider;

    private final Provider<HoleRouter> holeRouterProvider;

    /**
     * Supplies the FragmentRelay handed to the module as its payGateAnalytics argument.
     */
    private final Provider<FragmentRelay> payGateAnalyticsProvider;

    public PayGateFlowPresenterFactory(PayGateFlowModule module,
                                       Provider<PayGateFlowInteractor> interactorProvider,
                                       Provider<HoleRouter> holeRouterProvider,
                                       Provider<FragmentRelay> payGateAnalyticsProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.holeRouterProvider = holeRouterProvider;
        this.payGateAnalyticsProvider = payGateAnalyticsProvider;
    }

    public static PayGateFlowPresenterFactory create(PayGateFlowModule module, Provider<PayGateFlowInteractor> interactorProvider, Provider<HoleRouter> holeRouterProvider, Provider<FragmentRelay> payGateAnalyticsProvider) {
        return new PayGateFlowPresenterFactory(module, interactorProvider, holeRouterProvider, payGateAnalyticsProvider);
    }

    /**
     * Static variant taking resolved dependencies; a null presenter from the module raises
     * NullPointerException through checkNotNull.
     */
    public static PayGateFlowPresenter proxyProvidePayGateFlowPresenter(PayGateFlowModule instance, PayGateFlowInteractor interactor, HoleRouter router, FragmentRelay payGateAnalytics) {
        return dagger.internal.Preconditions.checkNotNull(instance.providePayGateFlowPresenter(interactor, router, payGateAnalytics));
    }

    @Override
    public PayGateFlowPresenter get() {
        // Interactor, router and relay are requested in that order on every call, so each get()
        // uses whatever the providers return at that moment.
        return proxyProvidePayGateFlowPresenter(module, interactorProvider.get(), holeRouterProvider.get(), payGateAnalyticsProvider.get());
    }
}
