/*
 * Dagger factory that supplies an AuthFlowInteractor by passing a CurrentUserService to
 * AuthFlowModule.provideAuthFlowInteractor. The constructor or create stores the module and
 * provider, and get() resolves the service and routes it through the static provideInteractor,
 * which callers holding a ready service can also use directly.
 */
package app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.hole.screen.authFlow.domain.AuthFlowInteractor;

import javax.inject.Provider;

public final class AuthFlowInteractorFactory implements Factory<AuthFlowInteractor> {
    private final AuthFlowModule module;

    private final Provider<CurrentUserService> currentUserServiceProvider;

    public AuthFlowInteractorFactory(AuthFlowModule authFlowModule, Provider<CurrentUserService> currentUserServiceProvider2) {
        this.module = authFlowModule;
        this.currentUserServiceProvider = currentUserServiceProvider2;
    }

    public static AuthFlowInteractorFactory create(AuthFlowModule authFlowModule, Provider<CurrentUserService> currentUserServiceProvider2) {
        return new AuthFlowInteractorFactory(authFlowModule, currentUserServiceProvider2);
    }

    public static AuthFlowInteractor provideInteractor(AuthFlowModule authFlowModule, CurrentUserService currentUserService) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a null interactor is never injected.
        return Preconditions.checkNotNullFromProvides(authFlowModule.provideAuthFlowInteractor(currentUserService));
    }

    @Override
    public AuthFlowInteractor get() {
        // The provider is asked on every get(), so each call uses whatever service it hands out at
        // that moment.
        return provideInteractor(this.module, this.currentUserServiceProvider.get());
    }
}
