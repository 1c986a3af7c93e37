/*
 * Pairs a location with a fromCache flag; it holds no logic.
 */
package com.solvovia.common.location

import com.solvovia.sdk.common.domain.model.Location

class LocationResult(
    val location: Location,
    val fromCache: Boolean,
)
