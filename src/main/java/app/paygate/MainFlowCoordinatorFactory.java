/*
 * Produces the PaygateTransitionAdapter for Dagger by handing a MainActivity and an AndroidX
 * FragmentManager, each taken from its own provider, to PayGateNavigationModule.provideNavigator.
 * Nothing is stored between calls, so each get() resolves both providers and asks the module
 * again.
 */
package app.paygate;

import com.solvovia.hole.screen.main.MainActivity;
import paygate.transition.PaygateTransitionAdapter;

import javax.inject.Provider;

public final class MainFlowCoordinatorFactory implements dagger.internal.Factory<PaygateTransitionAdapter> {
    private final PayGateNavigationModule module;

    private final Provider<MainActivity> activityProvider;

    private final Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

    public MainFlowCoordinatorFactory(PayGateNavigationModule module,
                                      Provider<MainActivity> activityProvider,
                                      Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    public static MainFlowCoordinatorFactory create(PayGateNavigationModule module, Provider<MainActivity> activityProvider, Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider) {
        return new MainFlowCoordinatorFactory(module, activityProvider, fragmentManagerProvider);
    }

    /**
     * Static variant for callers that already have the activity and fragment manager; a null
     * adapter from the module throws NullPointerException.
     */
    public static PaygateTransitionAdapter proxyProvideMainFlowCoordinator(PayGateNavigationModule instance, MainActivity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideNavigator(activity, fragmentManager));
    }

    @Override
    public PaygateTransitionAdapter get() {
        // The activity is requested before the fragment manager, matching the module method's
        // parameter order.
        return proxyProvideMainFlowCoordinator(module, activityProvider.get(), fragmentManagerProvider.get());
    }
}
