/*
 * Gson model for the popular cities endpoint: a count and CityRaw results, reusing the users
 * module's city model.
 */
package com.solvovia.sdk.app.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.CityRaw

internal class PopularCitiesResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val result: List<CityRaw>
)
