/*
 * Builds the CurrentUserDao from two inputs, a CurrentUserRemoteSource and a UserModelMapper,
 * passed in that order to CurrentUserModule.provideCurrentUserDao. The fields localProvider and
 * tokenProvider hold those two types respectively, and AuthTokenStoreFactory supplies the same
 * mapper type. get() resolves both providers on each call and returns the module's result only if
 * it is non-null.
 */
package app.di;

import com.solvovia.common.data.currentUser.CurrentUserDao;
import com.solvovia.common.data.currentUser.CurrentUserRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import users.mapping.UserModelMapper;

public final class CurrentUserDaoFactory implements Factory<CurrentUserDao> {
  private final CurrentUserModule module;

  private final Provider<CurrentUserRemoteSource> localProvider;

  private final Provider<UserModelMapper> tokenProvider;

  public CurrentUserDaoFactory(CurrentUserModule module,
      Provider<CurrentUserRemoteSource> localProvider, Provider<UserModelMapper> tokenProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.tokenProvider = tokenProvider;
  }

  public static CurrentUserDaoFactory create(CurrentUserModule module,
      Provider<CurrentUserRemoteSource> localProvider, Provider<UserModelMapper> tokenProvider) {
    return new CurrentUserDaoFactory(module, localProvider, tokenProvider);
  }

  public static CurrentUserDao provideCurrentUserDao(CurrentUserModule instance,
      CurrentUserRemoteSource local, UserModelMapper token) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentUserDao(local, token));
  }

  @Override
  public CurrentUserDao get() {
    return provideCurrentUserDao(module, localProvider.get(), tokenProvider.get());
  }
}
