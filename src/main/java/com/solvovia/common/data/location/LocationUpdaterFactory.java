/*
 * Supplies LocationUseCase, the last step of the location chain: each get() resolves a LocationDao
 * and passes it to LocationModule.provideLocationUseCase, with no caching.
 */
package com.solvovia.common.data.location;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationUpdaterFactory implements Factory<LocationUseCase> {
  private final LocationModule module;

  private final Provider<LocationDao> daoProvider;

  public LocationUpdaterFactory(LocationModule module, Provider<LocationDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public LocationUseCase get() {
    return provideLocationUpdater(module, daoProvider.get());
  }

  public static LocationUpdaterFactory create(LocationModule module,
      Provider<LocationDao> daoProvider) {
    return new LocationUpdaterFactory(module, daoProvider);
  }

  public static LocationUseCase provideLocationUpdater(LocationModule instance,
      LocationDao locationDao) {
    // A null from the module becomes a NullPointerException instead of a null use case; the module
    // method's name differs from this one's.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationUseCase(locationDao));
  }
}
