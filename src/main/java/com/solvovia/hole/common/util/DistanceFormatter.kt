/*
 * Contract for turning a nullable distance plus an optional city into display text, and for
 * checking a distance against a limit; ContextDistanceFormatter implements it.
 */
package com.solvovia.hole.common.util

import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.sdk.common.domain.model.City

interface DistanceFormatter {
    fun formatDistance(
        distance: Int?,
        city: City?,
        distanceUnit: DistanceUnits,
    ): String

    fun isWithinRange(distance: Int): Boolean
}
