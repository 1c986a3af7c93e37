/*
 * Supplies ObserveRequestStateUseCase from CurrentUserModule2.provideObserveRequestStateUseCase,
 * given a CurrentUserService resolved from the injected provider on each get. The static
 * provideObserveRequestStateUseCase makes the module call and throws NullPointerException if it
 * returns null. CurrentUserInteractorFactory takes this use case alongside its own
 * CurrentUserService, so both reach the logout use case.
 */
package app.di;

import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObserveRequestStateUseCaseFactory implements Factory<ObserveRequestStateUseCase> {
  private final CurrentUserModule2 module;

  private final Provider<CurrentUserService> currentUserServiceProvider;

  public ObserveRequestStateUseCaseFactory(CurrentUserModule2 module,
      Provider<CurrentUserService> currentUserServiceProvider) {
    this.module = module;
    this.currentUserServiceProvider = currentUserServiceProvider;
  }

  @Override
  public ObserveRequestStateUseCase get() {
    return provideObserveRequestStateUseCase(module, currentUserServiceProvider.get());
  }

  public static ObserveRequestStateUseCaseFactory create(CurrentUserModule2 module,
      Provider<CurrentUserService> currentUserServiceProvider) {
    return new ObserveRequestStateUseCaseFactory(module, currentUserServiceProvider);
  }

  public static ObserveRequestStateUseCase provideObserveRequestStateUseCase(
      CurrentUserModule2 module, CurrentUserService currentUserService) {
    return Preconditions.checkNotNullFromProvides(module.provideObserveRequestStateUseCase(currentUserService));
  }
}
