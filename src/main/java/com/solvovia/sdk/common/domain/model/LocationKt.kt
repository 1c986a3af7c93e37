/*
 * Maps the raw REST city, region and country models to domain ones, each copying its fields and
 * nesting, so toCity builds a Region that builds a Country; JvmName names the Java facade class
 * LocationKt.
 */
@file:JvmName("LocationKt")

package com.solvovia.sdk.common.domain.model

import com.solvovia.sdk.users.data.rest.model.CityRaw
import com.solvovia.sdk.users.data.rest.model.CountryRaw
import com.solvovia.sdk.users.data.rest.model.RegionRaw

internal fun CityRaw.toCity() = City(
    id = id,
    name = name,
    nameStd = nameStd,
    region = region.toRegion(),
    isInRadius = isInRadius
)

internal fun CountryRaw.toCountry() = Country(
    id = id,
    name = name,
    code = this.code
)

internal fun RegionRaw.toRegion() = Region(
    id = id,
    name = name,
    country = country.toCountry()
)
