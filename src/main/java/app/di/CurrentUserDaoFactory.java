package app.di;

import com.solvovia.common.data.currentUser.CurrentUserDao;
import com.solvovia.common.data.currentUser.CurrentUserRemoteSource;

import obneren.worker.Factory;

import javax.inject.Provider;

import jc.h_2;

import users.mapping.UserModelMapper;

/**
 * Builds CurrentUserDao from a CurrentUserRemoteSource and a UserModelMapper. localProvider
 * supplies the remote source and tokenProvider supplies the mapper.
 */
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
    return h_2.e(instance.provideCurrentUserDao(local, token));
  }

  @Override
  public CurrentUserDao get() {
    return provideCurrentUserDao(module, localProvider.get(), tokenProvider.get());
  }
}
