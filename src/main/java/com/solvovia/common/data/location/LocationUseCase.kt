/*
 * Passes location requests straight to LocationDao, forwarding the remoteFallback choice
 * unchanged.
 */
package com.solvovia.common.data.location

import app.location.UserLocation

class LocationUseCase(
    private val locationDao: LocationDao
) {

    suspend fun getLocation(remoteFallback: Boolean): UserLocation {
        return locationDao.getLocation(remoteFallback)
    }
}
