/*
 * Country payload read by Gson with a numeric id, a code and a name; it is nested inside
 * RegionRaw.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class CountryRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String
)
