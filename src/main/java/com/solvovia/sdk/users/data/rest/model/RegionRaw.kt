/*
 * Region payload read by Gson, nested in CityRaw and holding its CountryRaw.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class RegionRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("country") val country: CountryRaw
)
