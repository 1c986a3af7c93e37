/*
 * Groups an optional Location with a country code and a city code, both required and non-null.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.common.domain.model.Location

public data class LocationBundle(
    val location: Location?,
    val countryCode: String,
    val cityCode: String,
)
