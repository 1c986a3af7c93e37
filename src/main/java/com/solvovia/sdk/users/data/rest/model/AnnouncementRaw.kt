/*
 * Announcement payload read by Gson, with JSON keys set by SerializedName.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

/**
 * toAnnouncement turns a null photos list into an empty list.
 */
internal class AnnouncementRaw(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("photos") val photos: List<ProfilePhotoRaw>?,
    @SerializedName("is_published") val isPublished: Boolean
)
