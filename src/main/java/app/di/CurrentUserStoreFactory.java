/*
 * Supplies CurrentUserSessionStore by calling CurrentUserModule.provideCurrentUserLocalSource with
 * UserPreferences from the injected provider, so the store is built from whatever UserPreferences
 * the graph binds. get resolves the preferences on each call and delegates to the static
 * provideCurrentUserStore. That method throws NullPointerException on a null module result.
 */
package app.di;

import app.storage.UserPreferences;
import com.solvovia.common.data.currentUser.CurrentUserSessionStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentUserStoreFactory implements Factory<CurrentUserSessionStore> {
  private final CurrentUserModule module;

  private final Provider<UserPreferences> preferencesProvider;

  public CurrentUserStoreFactory(CurrentUserModule module,
      Provider<UserPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CurrentUserSessionStore get() {
    return provideCurrentUserStore(module, preferencesProvider.get());
  }

  public static CurrentUserStoreFactory create(CurrentUserModule module,
      Provider<UserPreferences> preferencesProvider) {
    return new CurrentUserStoreFactory(module, preferencesProvider);
  }

  public static CurrentUserSessionStore provideCurrentUserStore(CurrentUserModule module,
      UserPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideCurrentUserLocalSource(preferences));
  }
}
