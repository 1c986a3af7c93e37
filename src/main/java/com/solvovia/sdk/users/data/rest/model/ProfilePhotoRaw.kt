/*
 * Announcement photo payload read by Gson; toProfilePhoto copies each field into
 * AnnouncementPhoto.ProfilePhoto.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class ProfilePhotoRaw(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
)
