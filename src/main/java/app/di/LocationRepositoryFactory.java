/*
 * Supplies a LocationProvider that AppModule.provideUserLocationRepository builds from two
 * sources, a GoogleUserLocationSource and a SoulUserLocationSource, passed in that order. get()
 * resolves the Google source first and the Soul source second; GoogleUserLocationSourceFactory
 * supplies the first from a Context. The static method wraps the module call in the not-null
 * check, so a null LocationProvider throws instead of being injected.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.location.GoogleUserLocationSource;
import com.solvovia.common.location.LocationProvider;
import com.solvovia.common.location.SoulUserLocationSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LocationRepositoryFactory implements Factory<LocationProvider> {
  private final AppModule module;

  private final Provider<GoogleUserLocationSource> googleSourceProvider;

  private final Provider<SoulUserLocationSource> soulSourceProvider;

  public LocationRepositoryFactory(AppModule module,
      Provider<GoogleUserLocationSource> googleSourceProvider,
      Provider<SoulUserLocationSource> soulSourceProvider) {
    this.module = module;
    this.googleSourceProvider = googleSourceProvider;
    this.soulSourceProvider = soulSourceProvider;
  }

  public static LocationRepositoryFactory create(AppModule module,
      Provider<GoogleUserLocationSource> googleSourceProvider,
      Provider<SoulUserLocationSource> soulSourceProvider) {
    return new LocationRepositoryFactory(module, googleSourceProvider, soulSourceProvider);
  }

  /**
   * The two sources have distinct types, so the compiler enforces their order in this call.
   */
  public static LocationProvider provideLocationRepository(AppModule instance,
      GoogleUserLocationSource googleSource, SoulUserLocationSource soulSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserLocationRepository(googleSource, soulSource));
  }

  @Override
  public LocationProvider get() {
    return provideLocationRepository(module, googleSourceProvider.get(), soulSourceProvider.get());
  }
}
