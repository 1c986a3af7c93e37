/*
 * Dagger module that wires the location stack as singletons: the SDK feeds LocationRemoteSource,
 * which together with the device source builds LocationDao, which LocationUseCase wraps.
 */
package com.solvovia.common.data.location

import com.solvovia.common.location.GoogleUserLocationSource
import com.solvovia.sdk.SoulSdk

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocationModule {

    @Provides
    @Singleton
    fun provideLocationDao(
        googleLocationSource: GoogleUserLocationSource,
        remoteSource: LocationRemoteSource
    ): LocationDao = LocationDao(googleLocationSource, remoteSource)

    /**
     * Singleton scope gives the component a single remote cache.
     */
    @Provides
    @Singleton
    fun provideLocationRemoteSource(sdk: SoulSdk): LocationRemoteSource = LocationRemoteSource(sdk)

    @Provides
    @Singleton
    fun provideLocationUseCase(locationDao: LocationDao): LocationUseCase = LocationUseCase(locationDao)
}
