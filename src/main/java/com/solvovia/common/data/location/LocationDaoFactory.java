/*
 * Builds LocationDao from two sources, a GoogleUserLocationSource and a LocationRemoteSource,
 * through LocationModule.provideLocationDao. get() resolves both providers and defers to the
 * static provideLocationDao, which rejects null. The remote source is the type
 * LocationRemoteSourceFactory supplies, and the resulting DAO is the input LocationUpdaterFactory
 * consumes.
 */
package com.solvovia.common.data.location;

import com.solvovia.common.location.GoogleUserLocationSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationDaoFactory implements Factory<LocationDao> {
  private final LocationModule module;

  private final Provider<GoogleUserLocationSource> googleSourceProvider;

  private final Provider<LocationRemoteSource> remoteSourceProvider;

  public LocationDaoFactory(LocationModule module,
      Provider<GoogleUserLocationSource> googleSourceProvider,
      Provider<LocationRemoteSource> remoteSourceProvider) {
    this.module = module;
    this.googleSourceProvider = googleSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public LocationDao get() {
    // The Google source is resolved before the remote one; nothing is cached between calls.
    return provideLocationDao(module, googleSourceProvider.get(), remoteSourceProvider.get());
  }

  public static LocationDaoFactory create(LocationModule module,
      Provider<GoogleUserLocationSource> googleSourceProvider,
      Provider<LocationRemoteSource> remoteSourceProvider) {
    return new LocationDaoFactory(module, googleSourceProvider, remoteSourceProvider);
  }

  public static LocationDao provideLocationDao(LocationModule instance,
      GoogleUserLocationSource googleSource, LocationRemoteSource remoteSource) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocationDao(googleSource, remoteSource));
  }
}
