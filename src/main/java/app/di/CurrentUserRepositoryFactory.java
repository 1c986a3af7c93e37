/*
 * Supplies a CurrentUserRemoteSource built from a SoulSdk taken from the injected provider. It
 * uses CurrentUserModule, not the CurrentUserModule2 that several other current-user factories
 * here use. get resolves the SDK on each call and delegates to the static
 * provideCurrentUserRepository, which throws NullPointerException if the module yields null.
 */
package app.di;

import com.solvovia.common.data.currentUser.CurrentUserRemoteSource;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentUserRepositoryFactory implements Factory<CurrentUserRemoteSource> {
  private final CurrentUserModule module;

  private final Provider<SoulSdk> sdkProvider;

  public CurrentUserRepositoryFactory(CurrentUserModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public CurrentUserRemoteSource get() {
    return provideCurrentUserRepository(module, sdkProvider.get());
  }

  public static CurrentUserRepositoryFactory create(CurrentUserModule module,
      Provider<SoulSdk> sdkProvider) {
    return new CurrentUserRepositoryFactory(module, sdkProvider);
  }

  public static CurrentUserRemoteSource provideCurrentUserRepository(CurrentUserModule module,
      SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(module.provideCurrentUserRemoteSource(sdk));
  }
}
