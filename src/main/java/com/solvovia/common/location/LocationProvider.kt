package com.solvovia.common.location

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Each result emits once. refreshLocation signals only completion or an error.
 */
interface LocationProvider {
    fun observeLocation(force: Boolean): Single<LocationResult> = getLocation(force)
    fun refreshLocation(force: Boolean): Completable = checkLocationProviderAvailability(force)

    /**
     * allowApproximateLocation lets the server's IP location stand in when the device gives none.
     */
    fun getLocation(allowApproximateLocation: Boolean): Single<LocationResult>

    fun checkLocationProviderAvailability(allowApproximateLocation: Boolean): Completable
}
