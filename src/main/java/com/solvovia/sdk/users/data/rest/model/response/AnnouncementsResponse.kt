/*
 * Gson response model that reads the JSON results array into a nullable list of AnnouncementRaw
 * items.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.AnnouncementRaw

internal class AnnouncementsResponse(
    @SerializedName("results")
    val announcements: List<AnnouncementRaw>?
)
