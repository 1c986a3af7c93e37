/*
 * City payload read by Gson, nesting its region and country through RegionRaw.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

/**
 * toFeedUser maps it with toCity.
 */
internal class CityRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("name_std") val nameStd: String,
    @SerializedName("region") val region :RegionRaw,
    @SerializedName("is_in_radius") val isInRadius: Boolean
)
