/*
 * get resolves the store provider and then the cache provider and hands both to the static
 * provideUserStateRepository. That method calls AppModule.provideFeedUserChangesRepository and
 * throws NullPointerException if it returns null. Both UsersServiceFactory and
 * EventsServiceControllerFactory take the repository produced here, so a change to how it is built
 * reaches the users service and the events controller.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import app.feed.store.FeedUserStore;
import app.feedusers.FeedUserChangesRepository;
import com.solvovia.common.data.users.users.UsersCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Despite the class name, this yields a FeedUserChangesRepository, built by AppModule from a
 * FeedUserStore and a UsersCache.
 */
public final class UserStateRepositoryFactory implements Factory<FeedUserChangesRepository> {
  private final AppModule module;

  /**
   * CacheStoreFactory in this package yields this type; it is the module's first argument.
   */
  private final Provider<FeedUserStore> cacheProvider;

  /**
   * UsersLocalSourceFactory2 in this package yields this type; it is the module's second argument.
   */
  private final Provider<UsersCache> usersLocalSourceProvider;

  public UserStateRepositoryFactory(AppModule module, Provider<FeedUserStore> cacheProvider,
      Provider<UsersCache> usersLocalSourceProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.usersLocalSourceProvider = usersLocalSourceProvider;
  }

  @Override
  public FeedUserChangesRepository get() {
    return provideUserStateRepository(module, cacheProvider.get(), usersLocalSourceProvider.get());
  }

  public static UserStateRepositoryFactory create(AppModule module,
      Provider<FeedUserStore> cacheProvider, Provider<UsersCache> usersLocalSourceProvider) {
    return new UserStateRepositoryFactory(module, cacheProvider, usersLocalSourceProvider);
  }

  public static FeedUserChangesRepository provideUserStateRepository(AppModule module,
      FeedUserStore cache, UsersCache usersLocalSource) {
    return Preconditions.checkNotNullFromProvides(module.provideFeedUserChangesRepository(cache, usersLocalSource));
  }
}
