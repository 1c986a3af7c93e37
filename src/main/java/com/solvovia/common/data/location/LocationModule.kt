package com.solvovia.common.data.location

import com.solvovia.common.location.GoogleUserLocationSource
import com.solvovia.sdk.SoulSdk

import javax.inject.Singleton

class LocationModule {

    @Singleton
    fun provideLocationDao(
        googleLocationSource: GoogleUserLocationSource,
        remoteSource: LocationRemoteSource
    ): LocationDao = LocationDao(googleLocationSource, remoteSource)

    /**
     * One shared instance, so its location cache is reused by every LocationDao.
     */
    @Singleton
    fun provideLocationRemoteSource(sdk: SoulSdk): LocationRemoteSource = LocationRemoteSource(sdk)

    @Singleton
    fun provideLocationUseCase(locationDao: LocationDao): LocationUseCase = LocationUseCase(locationDao)
}
