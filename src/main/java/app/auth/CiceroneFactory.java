/*
 * Supplies the NavigatorHolder that AuthFlowNavigationModule.provideNavigatorHolder returns. It
 * has no other dependencies, so get() just passes the stored module to the static provideCicerone.
 */
package app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class CiceroneFactory implements Factory<NavigatorHolder> {
    private final AuthFlowNavigationModule module;

    public CiceroneFactory(AuthFlowNavigationModule holeNavigationModule) {
        this.module = holeNavigationModule;
    }

    public static CiceroneFactory create(AuthFlowNavigationModule holeNavigationModule) {
        return new CiceroneFactory(holeNavigationModule);
    }

    public static NavigatorHolder provideCicerone(AuthFlowNavigationModule holeNavigationModule) {
        // A null from the module is rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(holeNavigationModule.provideNavigatorHolder());
    }

    @Override
    public NavigatorHolder get() {
        return provideCicerone(this.module);
    }
}
