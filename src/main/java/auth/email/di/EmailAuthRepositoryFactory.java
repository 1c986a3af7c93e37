/*
 * Creates an EmailAuthRepository from the SDK, user preferences and viewing session store by
 * delegating to the module's createRepository. get() resolves the three providers in that order
 * each time it runs, and a null from the module raises an exception rather than being returned.
 */
package auth.email.di;

import com.solvovia.auth.email.data.EmailAuthRepository;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.UserPreferences;
import storage.prefs.ViewingSessionStore;

/**
 * A factory to create {@link EmailAuthRepository}.
 */
public final class EmailAuthRepositoryFactory implements Factory<EmailAuthRepository> {
  private final EmailAuthModule module;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ViewingSessionStore> viewingSessionStoreProvider;

  /**
   * Keeps the providers unresolved, so building this factory creates neither the SDK nor the
   * stores.
   */
  public EmailAuthRepositoryFactory(EmailAuthModule module, Provider<SoulSdk> sdkProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewingSessionStore> viewingSessionStoreProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.viewingSessionStoreProvider = viewingSessionStoreProvider;
  }

  public static EmailAuthRepositoryFactory create(EmailAuthModule module,
      Provider<SoulSdk> sdkProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewingSessionStore> viewingSessionStoreProvider) {
    return new EmailAuthRepositoryFactory(module, sdkProvider, userPreferencesProvider, viewingSessionStoreProvider);
  }

  public static EmailAuthRepository provideInstance(EmailAuthModule module, SoulSdk sdk,
      UserPreferences userPreferences, ViewingSessionStore viewingSessionStore) {
    // Throws if createRepository returns null, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(module.createRepository(sdk, userPreferences, viewingSessionStore));
  }

  @Override
  public EmailAuthRepository get() {
    // Nothing is cached; each call builds through the module again.
    return provideInstance(module, sdkProvider.get(), userPreferencesProvider.get(), viewingSessionStoreProvider.get());
  }
}
