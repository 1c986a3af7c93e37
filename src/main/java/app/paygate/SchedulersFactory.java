/*
 * Supplies a Cicerone NavigatorHolder for Dagger straight from
 * PayGateNavigationModule.provideNavigatorHolder, with no dependencies of its own.
 */
package app.paygate;

import ru.terrakok.cicerone.NavigatorHolder;

public final class SchedulersFactory implements dagger.internal.Factory<NavigatorHolder> {
    private final PayGateNavigationModule module;

    public SchedulersFactory(PayGateNavigationModule module) {
        this.module = module;
    }

    public static SchedulersFactory create(PayGateNavigationModule module) {
        return new SchedulersFactory(module);
    }

    /**
     * A null holder from the module throws NullPointerException; each get() calls the module
     * again, so whether one holder is shared depends on the module.
     */
    public static NavigatorHolder proxyProvideSchedulers(PayGateNavigationModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideNavigatorHolder());
    }

    @Override
    public NavigatorHolder get() {
        return proxyProvideSchedulers(module);
    }
}
