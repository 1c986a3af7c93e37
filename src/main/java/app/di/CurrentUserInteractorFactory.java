/*
 * Builds a LogoutUseCase through CurrentUserModule2.provideCurrentUserInteractor from seven
 * dependencies: the current-user and users services, user preferences, consent storage, the
 * request-state use case, the feed user store and a BackgroundJobsStarter. Each dependency arrives
 * as a Provider held in a field. get resolves all seven in the order the module method declares
 * them, then hands off to the static provideCurrentUserInteractor. That static method is the only
 * place the module is called, and it turns a null result into a NullPointerException.
 */
package app.di;

import app.feed.store.FeedUserStore;
import app.storage.UserPreferences;
import com.solvovia.common.consent.ConsentStorage;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.common.domain.currentUser.LogoutUseCase;
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase;
import com.solvovia.common.domain.users.UsersService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import worker.BackgroundJobsStarter;

import javax.inject.Provider;

public final class CurrentUserInteractorFactory implements Factory<LogoutUseCase> {
  private final CurrentUserModule2 module;

  private final Provider<CurrentUserService> currentUserServiceProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ConsentStorage> consentManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  /**
   * ObserveRequestStateUseCaseFactory in this package yields this type from a CurrentUserService,
   * so this use case and currentUserServiceProvider both lead back to that service.
   */
  private final Provider<ObserveRequestStateUseCase> observeRequestStateProvider;

  private final Provider<FeedUserStore> cacheProvider;

  /**
   * storageProvider supplies a BackgroundJobsStarter, not a storage type. It is passed last.
   */
  private final Provider<BackgroundJobsStarter> storageProvider;

  public CurrentUserInteractorFactory(CurrentUserModule2 module,
      Provider<CurrentUserService> currentUserServiceProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ConsentStorage> consentManagerProvider, Provider<UsersService> usersServiceProvider,
      Provider<ObserveRequestStateUseCase> observeRequestStateProvider,
      Provider<FeedUserStore> cacheProvider, Provider<BackgroundJobsStarter> storageProvider) {
    this.module = module;
    this.currentUserServiceProvider = currentUserServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.consentManagerProvider = consentManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.observeRequestStateProvider = observeRequestStateProvider;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. Every call of get queries all of them again, so whether the dependencies are fresh or
    // shared is decided by the providers passed in, not here.
    return provideCurrentUserInteractor(module, currentUserServiceProvider.get(),
        preferencesProvider.get(), consentManagerProvider.get(), usersServiceProvider.get(),
        observeRequestStateProvider.get(), cacheProvider.get(), storageProvider.get());
  }

  /**
   * Static counterpart to the constructor, with the same parameter order and no added logic.
   */
  public static CurrentUserInteractorFactory create(CurrentUserModule2 module,
      Provider<CurrentUserService> currentUserServiceProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ConsentStorage> consentManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<ObserveRequestStateUseCase> observeRequestStateProvider,
      Provider<FeedUserStore> cacheProvider, Provider<BackgroundJobsStarter> storageProvider) {
    return new CurrentUserInteractorFactory(module, currentUserServiceProvider, preferencesProvider, consentManagerProvider, usersServiceProvider, observeRequestStateProvider, cacheProvider, storageProvider);
  }

  public static LogoutUseCase provideCurrentUserInteractor(CurrentUserModule2 module,
      CurrentUserService currentUserService, UserPreferences preferences,
      ConsentStorage consentManager, UsersService usersService,
      ObserveRequestStateUseCase observeRequestState, FeedUserStore cache, BackgroundJobsStarter storage) {
    // The values pass straight through in declaration order. Only the module's result is
    // null-checked, not the arguments.
    return Preconditions.checkNotNullFromProvides(module.provideCurrentUserInteractor(currentUserService, preferences, consentManager, usersService, observeRequestState, cache, storage));
  }
}
