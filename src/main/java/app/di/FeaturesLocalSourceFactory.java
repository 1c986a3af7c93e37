/*
 * Supplies a FeaturesCache from AppModule.provideFeaturesLocalSource, a no-argument module method,
 * so the factory stores only the module. FeaturesRemoteSourceFactory supplies the matching remote
 * source from SoulSdk. A null cache from the module is rejected by the not-null check on every
 * get().
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.features.data.FeaturesCache;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FeaturesLocalSourceFactory implements Factory<FeaturesCache> {
  private final AppModule module;

  public FeaturesLocalSourceFactory(AppModule module) {
    this.module = module;
  }

  public static FeaturesLocalSourceFactory create(AppModule module) {
    return new FeaturesLocalSourceFactory(module);
  }

  public static FeaturesCache provideFeaturesLocalSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturesLocalSource());
  }

  @Override
  public FeaturesCache get() {
    return provideFeaturesLocalSource(module);
  }
}
