/*
 * Supplies FeaturesRepository by combining a FeaturesCache and a FeaturesRemoteSource through
 * AppModule.provideFeaturesRepository. get resolves the cache provider first, then the remote one,
 * and hands both to the static provideFeaturesRepository. That method rejects a null module result
 * with NullPointerException.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.features.data.FeaturesCache;
import com.solvovia.common.features.data.FeaturesRemoteSource;
import com.solvovia.common.features.data.FeaturesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturesRepositoryFactory implements Factory<FeaturesRepository> {
  private final AppModule module;

  /**
   * Called localSource here although its type is FeaturesCache. It goes to the module first and
   * the remote source second.
   */
  private final Provider<FeaturesCache> localSourceProvider;

  private final Provider<FeaturesRemoteSource> remoteSourceProvider;

  public FeaturesRepositoryFactory(AppModule module,
      Provider<FeaturesCache> localSourceProvider,
      Provider<FeaturesRemoteSource> remoteSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public FeaturesRepository get() {
    // Each call resolves both providers again and repeats the module call; this class keeps no
    // result between calls.
    return provideFeaturesRepository(module, localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static FeaturesRepositoryFactory create(AppModule module,
      Provider<FeaturesCache> localSourceProvider,
      Provider<FeaturesRemoteSource> remoteSourceProvider) {
    return new FeaturesRepositoryFactory(module, localSourceProvider, remoteSourceProvider);
  }

  public static FeaturesRepository provideFeaturesRepository(AppModule module,
      FeaturesCache localSource, FeaturesRemoteSource remoteSource) {
    return Preconditions.checkNotNullFromProvides(module.provideFeaturesRepository(localSource, remoteSource));
  }
}
