/*
 * Turns a raw distance, or a city when the distance is missing, into display text using Android
 * string resources. formatDistance passes the Int through DistanceFactory.toDistance in the
 * requested unit. formatDistanceResult then rounds the result and picks a unit label, or uses the
 * nearby string when isNearby() returns true. isWithinRange is a separate inclusive threshold
 * check on the raw Int.
 */
package com.solvovia.hole.common.util

import android.content.Context
import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.common.util.formatCityName
import com.solvovia.hole.R
import com.solvovia.sdk.common.domain.model.City
import app.feedusers.DistanceFactory
import kotlin.math.roundToInt
import users.model.Distance

class ContextDistanceFormatter(
    private val context: Context,
    private val distanceCalculator: DistanceFactory
) : DistanceFormatter {

    companion object {
        /**
         * Inclusive upper bound for isWithinRange, compared to the raw Int as given: 10000 is in
         * range, 10001 is not.
         */
        private const val MAX_DISTANCE = 10 * 1000
    }

    private fun formatDistanceResult(distance: Distance) =
        with(distance) {
            // roundToInt rounds to the nearest whole number, with ties going up, so 3.6 is shown
            // as "4" and 2.5 as "3".
            val distanceRounded = value.roundToInt()
            val unitRes = when (unit) {
                DistanceUnits.KILOMETERS -> R.string.screen_common_value_km
                DistanceUnits.MILES -> R.string.screen_common_value_miles
            }
            // The nearby check comes first, so the rounded number and unit label are computed but
            // not shown in that case.
            if (isNearby()) context.getString(R.string.screen_common_value_nearby)
            else context.getString(
                R.string.screen_common_value_distance_units_ago,
                distanceRounded.toString(),
                context.getString(unitRes)
            )
        }

    override fun formatDistance(
        distance: Int?,
        city: City?,
        distanceUnit: DistanceUnits,
    ): String =
        if (distance == null) {
            // With no distance, the text falls back to the formatted city name, or to an empty
            // string when the city is null as well.
            city?.formatCityName() ?: ""
        } else {
            formatDistanceResult(distanceCalculator.toDistance(distance.toFloat(), distanceUnit))
        }

    override fun isWithinRange(distance: Int): Boolean = distance <= MAX_DISTANCE
}
