/*
 * Holds a distance in meters alongside a value and its unit; nearness is judged on meters alone.
 */
package users.model

import com.solvovia.common.data.users.model.DistanceUnits

data class Distance(
    val distanceInMeters: Float,
    val value: Float,
    val unit: DistanceUnits,
) {
    /**
     * True at 1 meter or less, e.g. 0.8F is nearby and 1.5F is not.
     */
    fun isNearby(): Boolean = distanceInMeters <= 1F

    companion object {
        private val ZERO = Distance(
            distanceInMeters = 0F,
            value = 0F,
            unit = DistanceUnits.KILOMETERS
        )
    }
}
