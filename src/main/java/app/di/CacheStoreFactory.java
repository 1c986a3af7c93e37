/*
 * Wraps AppModule.provideFeedUserStore as a Factory. With no provider fields, get just calls the
 * static provideCacheStore, so each call repeats the module call. provideCacheStore throws
 * NullPointerException if the module returns null rather than passing it on.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import app.feed.store.FeedUserStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the FeedUserStore from AppModule.provideFeedUserStore with no other dependency.
 */
public final class CacheStoreFactory implements Factory<FeedUserStore> {
  private final AppModule module;

  public CacheStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeedUserStore get() {
    return provideCacheStore(module);
  }

  public static CacheStoreFactory create(AppModule module) {
    return new CacheStoreFactory(module);
  }

  public static FeedUserStore provideCacheStore(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFeedUserStore());
  }
}
