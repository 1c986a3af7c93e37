package com.solvovia.common.location

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Provides user location from [GoogleUserLocationSource],
 * falling back to approximate location from [SoulUserLocationSource] when allowed.
 */
class SoulUserLocationRepository(
    private val googleLocationSource: GoogleUserLocationSource,
    private val soulLocationSource: SoulUserLocationSource
) : LocationProvider {

    /**
     * Any Google failure falls back to IP location when allowed; the flag is true only for that
     * approximate result.
     */
    override fun observeLocation(allowApproximateLocation: Boolean): Single<LocationResult> =
        googleLocationSource.getLocation()
            .map { LocationResult(it, false) }
            .onErrorResumeNext { error: Throwable ->
                if (allowApproximateLocation) {
                    soulLocationSource.getLocation().map { LocationResult(it, true) }
                } else {
                    Single.error(error)
                }
            }

    override fun refreshLocation(allowApproximateLocation: Boolean): Completable =
        googleLocationSource.checkLocationProviderAvailability().onErrorResumeNext {
            if (allowApproximateLocation) {
                // With approximate location allowed, every availability error is swallowed,
                // because complete() always succeeds.
                soulLocationSource.complete()
            } else {
                Completable.error(it)
            }
        }
}
