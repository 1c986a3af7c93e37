/*
 * Supplies LocationRemoteSource by resolving SoulSdk on each get() and passing it to
 * LocationModule.provideLocationRemoteSource. The static provideRemoteSource performs that call
 * and the null check so it can run without a factory instance; its result is the remote source
 * LocationDaoFactory takes.
 */
package com.solvovia.common.data.location;

import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationRemoteSourceFactory implements Factory<LocationRemoteSource> {
  private final LocationModule module;

  private final Provider<SoulSdk> sdkProvider;

  public LocationRemoteSourceFactory(LocationModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public LocationRemoteSource get() {
    return provideRemoteSource(module, sdkProvider.get());
  }

  public static LocationRemoteSourceFactory create(LocationModule module,
      Provider<SoulSdk> sdkProvider) {
    return new LocationRemoteSourceFactory(module, sdkProvider);
  }

  public static LocationRemoteSource provideRemoteSource(LocationModule instance, SoulSdk sdk) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRemoteSource(sdk));
  }
}
