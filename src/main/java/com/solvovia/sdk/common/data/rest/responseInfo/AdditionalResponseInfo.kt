/*
 * Holds optional response metadata, every field nullable: the server time, a location, and the
 * client's country code and city name.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

import com.solvovia.sdk.common.domain.model.Location
import java.util.Date

internal data class AdditionalResponseInfo(
    val serverTime: Date?,
    val location: Location?,
    val clientCountryCode: String?,
    val clientCityName: String?
)
