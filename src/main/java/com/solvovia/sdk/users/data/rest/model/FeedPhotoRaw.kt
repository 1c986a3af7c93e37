/*
 * Feed photo payload read by Gson; toFeedUser maps each one into AnnouncementPhoto.FeedPhoto.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

/**
 * toFeedUser reads a null isSuggestive as false.
 */
internal class FeedPhotoRaw(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("is_suggestive") val isSuggestive: Boolean?
)
