/*
 * Converts a distance in meters into a Distance that holds both the meters and the value in the
 * requested unit.
 */
package app.feedusers

import com.solvovia.common.data.users.model.DistanceUnits
import users.model.Distance

class DistanceFactory {
    fun toDistance(distanceInMeters: Float, distanceUnits: DistanceUnits): Distance {
        // For example, 2500 meters gives 2.5 kilometers (integer divisor, float result) or about
        // 1.553 miles. The original meters are kept as well.
        val distance = when (distanceUnits) {
            DistanceUnits.KILOMETERS -> distanceInMeters / METERS_IN_KILOMETER
            DistanceUnits.MILES -> MILES_IN_METER * distanceInMeters
        }
        return Distance(distanceInMeters, distance, distanceUnits)
    }

    companion object {
        private const val METERS_IN_KILOMETER = 1000
        private const val MILES_IN_METER = 0.0006213712f
    }
}
