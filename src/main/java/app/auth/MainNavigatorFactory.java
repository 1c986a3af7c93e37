/*
 * Resolves a MainActivity and a FragmentManager from two providers and passes them, with the
 * stored AuthFlowNavigationModule, to the static provideNavigator, which other code can also call
 * with ready instances. get() asks both providers on every call, so the navigator is built against
 * whatever activity and manager they return at that moment. Whether a new DefaultNavigator is made
 * each time is decided by the module method.
 */
package app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.fragment.app.FragmentManager;

import com.solvovia.hole.screen.main.MainActivity;

import javax.inject.Provider;

import navigation.DefaultNavigator;

/**
 * Supplies the DefaultNavigator that the navigation module's provideFragmentNavigator builds from
 * the activity and its fragment manager.
 */
public final class MainNavigatorFactory implements Factory<DefaultNavigator> {
    private final AuthFlowNavigationModule module;

    private final Provider<MainActivity> activityProvider;

    private final Provider<FragmentManager> fragmentManagerProvider;

    public MainNavigatorFactory(AuthFlowNavigationModule holeNavigationModule, Provider<MainActivity> mainActivityProvider, Provider<FragmentManager> fragmentManagerProvider2) {
        this.module = holeNavigationModule;
        this.activityProvider = mainActivityProvider;
        this.fragmentManagerProvider = fragmentManagerProvider2;
    }

    public static DefaultNavigator provideNavigator(AuthFlowNavigationModule holeNavigationModule, MainActivity activity, FragmentManager fragmentManager) {
        // checkNotNullFromProvides turns a null from provideFragmentNavigator into a
        // NullPointerException rather than injecting null.
        return Preconditions.checkNotNullFromProvides(holeNavigationModule.provideFragmentNavigator(activity, fragmentManager));
    }

    public static MainNavigatorFactory create(AuthFlowNavigationModule holeNavigationModule, Provider<MainActivity> mainActivityProvider, Provider<FragmentManager> fragmentManagerProvider2) {
        return new MainNavigatorFactory(holeNavigationModule, mainActivityProvider, fragmentManagerProvider2);
    }

    @Override
    public DefaultNavigator get() {
        // Activity first, fragment manager second, matching provideFragmentNavigator's parameters.
        return provideNavigator(this.module, this.activityProvider.get(), this.fragmentManagerProvider.get());
    }
}
