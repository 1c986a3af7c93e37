/*
 * Supplies FeaturesRemoteSource by resolving SoulSdk and calling
 * AppModule.provideFeaturesRemoteSource with it. The static method holds the logic, so code that
 * already has a module and an SDK gets the same result without a Provider; get() simply forwards
 * to it. Nothing is cached here, and a null result throws from the not-null check.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.features.data.FeaturesRemoteSource;
import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FeaturesRemoteSourceFactory implements Factory<FeaturesRemoteSource> {
  private final AppModule module;

  private final Provider<SoulSdk> sdkProvider;

  public FeaturesRemoteSourceFactory(AppModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static FeaturesRemoteSourceFactory create(AppModule module,
      Provider<SoulSdk> sdkProvider) {
    return new FeaturesRemoteSourceFactory(module, sdkProvider);
  }

  public static FeaturesRemoteSource provideFeaturesRemoteSource(AppModule instance, SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturesRemoteSource(sdk));
  }

  @Override
  public FeaturesRemoteSource get() {
    return provideFeaturesRemoteSource(module, sdkProvider.get());
  }
}
