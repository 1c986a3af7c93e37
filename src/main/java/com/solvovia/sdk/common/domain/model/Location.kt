/*
 * Wraps a latitude and longitude pair and measures the distance between two of them through
 * Android's Location.distanceBetween.
 */
package com.solvovia.sdk.common.domain.model

data class Location(val lat: Double, val lng: Double) {
    fun distanceTo(location: Location): Float {
        // distanceBetween writes the distance in meters into index 0 of this array.
        val results = FloatArray(1)
        android.location.Location.distanceBetween(
            lat,
            lng,
            location.lat,
            location.lng,
            results
        )
        return results[0]
    }

    companion object {
        val EMPTY = Location(0.0, 0.0)
    }
}
