/*
 * Closed set of location kinds: coordinates with an optional kilometre radius, a city, a region id
 * or a country id.
 */
package com.solvovia.sdk.users.domain.model.feed

import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.Location

/**
 * Sealed, so an exhaustive when needs no else branch.
 */
sealed class LocationSource {

    data class CoordinateSource(
        val location: Location,
        val radiusKm: Int?,
    ) : LocationSource()

    data class CitySource(
        val city: City,
        val isAroundCity: Boolean,
    ) : LocationSource()

    data class RegionSource(
        val regionId: Int,
    ) : LocationSource()

    data class CountrySource(
        val countryId: Int,
    ) : LocationSource()

}
