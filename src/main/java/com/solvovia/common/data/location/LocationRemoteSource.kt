/*
 * Fetches a GeoIP location through the SDK and keeps the last answer in memory, reusing it while
 * it is younger than cacheTimeoutMillis.
 */
package com.solvovia.common.data.location

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.domain.model.Location
import io.reactivex.Single

class LocationRemoteSource(
    private val sdk: SoulSdk
) {

    private var cachedLocation: Location? = null
    private var cachedAt: Long = 0

    // Serves the cached location while it is fresh, otherwise requests it from the server
    private fun createLocationSingle(): Single<Location> {
        return if (isCacheFresh()) {
            Single.just(cachedLocation!!)
        } else {
            requestLocationFromServer()
                .doOnSuccess { location ->
                    cachedLocation = location
                    cachedAt = System.currentTimeMillis()
                }
        }
    }

    /**
     * If cached at t=0, a call at 9 min hits the cache; a call at 10 min or later refetches.
     */
    private fun isCacheFresh() = cachedLocation != null
            && System.currentTimeMillis() - cachedAt < cacheTimeoutMillis

    /**
     * A null location becomes Location.EMPTY and is cached too.
     */
    private fun requestLocationFromServer() = sdk.users.getGeoIPLocation()
        .map { it.location ?: Location.EMPTY }

    /**
     * defer re-checks the cache on each subscription.
     */
    fun getLocation(): Single<Location> = Single.defer { createLocationSingle() }
}
