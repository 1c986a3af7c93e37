/*
 * Resolves the user's location from the device source first and marks it real. Only when that
 * fails and remoteFallback is true does it use LocationRemoteSource, marking the result fake.
 */
package com.solvovia.common.data.location

import app.location.UserLocation
import com.solvovia.common.location.GoogleUserLocationSource
import kotlinx.coroutines.rx2.await

class LocationDao(
    private val googleLocationSource: GoogleUserLocationSource,
    private val remoteSource: LocationRemoteSource
) {

    suspend fun getLocation(remoteFallback: Boolean): UserLocation {
        try {
            return googleLocationSource.getLocation()
                .map { UserLocation(it, isFake = false) }
                .await()
        } catch (e: Throwable) {
            // Without fallback, the device error reaches the caller unchanged.
            if (!remoteFallback) {
                throw e
            }
        }
        return remoteSource.getLocation()
            .map { UserLocation(it, isFake = true) }
            .await()
    }
}
