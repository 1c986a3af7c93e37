/*
 * Provides a UserModelMapper by passing UserPreferences to
 * CurrentUserModule.provideCurrentUserMapper. The same mapper type is an input of
 * CurrentUserDaoFactory, where it arrives through a provider field called tokenProvider. As in the
 * other factories here, the static method throws through Preconditions.checkNotNullFromProvides
 * when the module returns null.
 */
package app.di;

import app.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import users.mapping.UserModelMapper;

public final class AuthTokenStoreFactory implements Factory<UserModelMapper> {
  private final CurrentUserModule module;

  private final Provider<UserPreferences> analyticsProvider;

  public AuthTokenStoreFactory(CurrentUserModule module,
      Provider<UserPreferences> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static AuthTokenStoreFactory create(CurrentUserModule module,
      Provider<UserPreferences> analyticsProvider) {
    return new AuthTokenStoreFactory(module, analyticsProvider);
  }

  public static UserModelMapper provideAuthTokenStore(CurrentUserModule instance,
      UserPreferences analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentUserMapper(analytics));
  }

  @Override
  public UserModelMapper get() {
    return provideAuthTokenStore(module, analyticsProvider.get());
  }
}
