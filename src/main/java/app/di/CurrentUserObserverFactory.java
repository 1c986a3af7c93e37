/*
 * Supplies a CurrentUserUpdatesUseCase by passing a CurrentUserService into
 * UsersModule2.provideUserLocationUseCase. Neither the class name nor the module method name
 * matches the returned type, so trace this value by its type. get resolves the service on every
 * call and delegates to the static provider method, which rejects a null result with
 * NullPointerException.
 */
package app.di;

import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.common.domain.currentUser.CurrentUserUpdatesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentUserObserverFactory implements Factory<CurrentUserUpdatesUseCase> {
  private final UsersModule2 module;

  private final Provider<CurrentUserService> currentUserServiceProvider;

  public CurrentUserObserverFactory(UsersModule2 module,
      Provider<CurrentUserService> currentUserServiceProvider) {
    this.module = module;
    this.currentUserServiceProvider = currentUserServiceProvider;
  }

  @Override
  public CurrentUserUpdatesUseCase get() {
    return provideCurrentUserObserver(module, currentUserServiceProvider.get());
  }

  public static CurrentUserObserverFactory create(UsersModule2 module,
      Provider<CurrentUserService> currentUserServiceProvider) {
    return new CurrentUserObserverFactory(module, currentUserServiceProvider);
  }

  public static CurrentUserUpdatesUseCase provideCurrentUserObserver(UsersModule2 module,
      CurrentUserService currentUserService) {
    return Preconditions.checkNotNullFromProvides(module.provideUserLocationUseCase(currentUserService));
  }
}
