/*
 * Supplies UsersRemoteSource by calling UsersModule.provideUsersRemoteSource with a SoulSdk
 * resolved from the injected provider on each get. The static provideUsersRemoteSource makes that
 * call and throws NullPointerException if it yields null. UsersDaoFactory pairs this source with a
 * UsersCache.
 */
package app.di;

import com.solvovia.common.data.users.users.UsersRemoteSource;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UsersRemoteSourceFactory implements Factory<UsersRemoteSource> {
  private final UsersModule module;

  private final Provider<SoulSdk> sdkProvider;

  public UsersRemoteSourceFactory(UsersModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public UsersRemoteSource get() {
    return provideUsersRemoteSource(module, sdkProvider.get());
  }

  public static UsersRemoteSourceFactory create(UsersModule module,
      Provider<SoulSdk> sdkProvider) {
    return new UsersRemoteSourceFactory(module, sdkProvider);
  }

  public static UsersRemoteSource provideUsersRemoteSource(UsersModule module, SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(module.provideUsersRemoteSource(sdk));
  }
}
