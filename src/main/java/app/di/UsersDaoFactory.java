/*
 * Supplies UsersDao by combining a UsersCache and a UsersRemoteSource through
 * UsersModule.provideUsersDao. get resolves the cache and then the remote source, matching the
 * module's parameter order. It delegates to the static provideUsersDao, which throws
 * NullPointerException on a null module result. In this package UsersLocalSourceFactory2 and
 * UsersRemoteSourceFactory yield the two inputs, and UsersServiceFactory and
 * EventsServiceControllerFactory take the DAO.
 */
package app.di;

import com.solvovia.common.data.users.users.UsersCache;
import com.solvovia.common.data.users.users.UsersDao;
import com.solvovia.common.data.users.users.UsersRemoteSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UsersDaoFactory implements Factory<UsersDao> {
  private final UsersModule module;

  private final Provider<UsersCache> localSourceProvider;

  private final Provider<UsersRemoteSource> remoteSourceProvider;

  public UsersDaoFactory(UsersModule module, Provider<UsersCache> localSourceProvider,
      Provider<UsersRemoteSource> remoteSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public UsersDao get() {
    return provideUsersDao(module, localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static UsersDaoFactory create(UsersModule module,
      Provider<UsersCache> localSourceProvider,
      Provider<UsersRemoteSource> remoteSourceProvider) {
    return new UsersDaoFactory(module, localSourceProvider, remoteSourceProvider);
  }

  public static UsersDao provideUsersDao(UsersModule module, UsersCache localSource,
      UsersRemoteSource remoteSource) {
    return Preconditions.checkNotNullFromProvides(module.provideUsersDao(localSource, remoteSource));
  }
}
