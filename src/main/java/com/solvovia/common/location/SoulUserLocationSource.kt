/*
 * Fetches an IP-based location from the SDK and keeps the last result in memory, reusing it until
 * the LocationDefaults interval has passed since that fetch.
 */
package com.solvovia.common.location

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.domain.model.Location
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Loads approximate location using IP address geolocation.
 * The location result is cached for a while.
 */
class SoulUserLocationSource(private val sdk: SoulSdk) {

    private var cachedLocation: Location? = null
    /**
     * Set only together with cachedLocation, so freshness is measured from the last successful
     * fetch.
     */
    private var cachedTimeMillis: Long = 0

    private fun resolveLocation(): Single<Location> {
        return if (isCachedLocationFresh()) {
            Single.just(cachedLocation!!)
        } else {
            requestLocationFromServer()
                .doOnSuccess { location ->
                    cachedLocation = location
                    cachedTimeMillis = System.currentTimeMillis()
                }
        }
    }

    private fun isCachedLocationFresh(): Boolean {
        if (cachedLocation == null) return false
        // Example: with a 60000 ms interval, a fetch at t=0 is reused until t=59999 and requested
        // again from t=60000.
        val timePassed = System.currentTimeMillis() - cachedTimeMillis
        return timePassed < MINIMUM_UPDATE_INTERVAL_MS
    }

    private fun requestLocationFromServer(): Single<Location> {
        return sdk.users.getGeoIPLocation().map { bundle ->
            val location = bundle.location
            // A bundle without a location still succeeds with 0.0, 0.0, which is cached like any
            // other result.
            if (location != null) Location(location.lat, location.lng) else Location(0.0, 0.0)
        }
    }

    fun complete(): Completable = Completable.complete()

    /**
     * defer runs the freshness check at subscription time rather than when the Single is built.
     */
    fun getLocation(): Single<Location> = Single.defer { resolveLocation() }

    private companion object {
        val MINIMUM_UPDATE_INTERVAL_MS = LocationDefaults.intervalMillis
    }
}
