/*
 * Supplies ContactsActions by passing an AppRouter to AuthFlowNavigationModule.provideFlowRouter.
 * The router is its only input; it is resolved on each get() and handed to the static
 * provideStorageService.
 */
package app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.view.ContactsActions;

import javax.inject.Provider;

import navigation.AppRouter;

public final class StorageServiceFactory implements Factory<ContactsActions> {
    private final AuthFlowNavigationModule module;

    private final Provider<AppRouter> routerProvider;

    public StorageServiceFactory(AuthFlowNavigationModule holeNavigationModule, Provider<AppRouter> appRouterProvider) {
        this.module = holeNavigationModule;
        this.routerProvider = appRouterProvider;
    }

    public static StorageServiceFactory create(AuthFlowNavigationModule holeNavigationModule, Provider<AppRouter> appRouterProvider) {
        return new StorageServiceFactory(holeNavigationModule, appRouterProvider);
    }

    public static ContactsActions provideStorageService(AuthFlowNavigationModule holeNavigationModule, AppRouter appRouter) {
        // A null from provideFlowRouter is turned into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(holeNavigationModule.provideFlowRouter(appRouter));
    }

    @Override
    public ContactsActions get() {
        return provideStorageService(this.module, this.routerProvider.get());
    }
}
