/*
 * Dagger factory for AuthFlowPresenter. get() resolves an AuthFlowInteractor and an AppRouter from
 * their providers and passes both, with the stored AuthFlowModule, to provideAuthFlowPresenter
 * through the static providePresenter. Both providers are read again on every get() call, so each
 * presenter is built from the instances they return at that time.
 */
package app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.solvovia.hole.screen.authFlow.AuthFlowPresenter;
import com.solvovia.hole.screen.authFlow.domain.AuthFlowInteractor;

import javax.inject.Provider;

import navigation.AppRouter;

public final class AuthFlowPresenterFactory implements Factory<AuthFlowPresenter> {
    private final AuthFlowModule module;

    private final Provider<AuthFlowInteractor> interactorProvider;

    private final Provider<AppRouter> routerProvider;

    public AuthFlowPresenterFactory(AuthFlowModule authFlowModule, Provider<AuthFlowInteractor> interactorProvider, Provider<AppRouter> routerProvider) {
        this.module = authFlowModule;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
    }

    public static AuthFlowPresenterFactory create(AuthFlowModule authFlowModule, Provider<AuthFlowInteractor> interactorProvider,
                                                  Provider<AppRouter> routerProvider) {
        return new AuthFlowPresenterFactory(authFlowModule, interactorProvider, routerProvider);
    }

    public static AuthFlowPresenter providePresenter(AuthFlowModule authFlowModule, AuthFlowInteractor interactor, AppRouter router) {
        // A null return from provideAuthFlowPresenter becomes a NullPointerException here instead
        // of an injected null.
        return Preconditions.checkNotNullFromProvides(authFlowModule.provideAuthFlowPresenter(interactor, router));
    }

    @Override
    public AuthFlowPresenter get() {
        // Interactor first, router second, matching the module method's parameter order.
        return providePresenter(this.module, this.interactorProvider.get(), this.routerProvider.get());
    }
}
