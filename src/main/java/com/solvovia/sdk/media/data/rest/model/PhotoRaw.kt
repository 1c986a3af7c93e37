/*
 * Photo as deserialized from the API, with JSON key is_suggestive read into isSuggestive.
 */
package com.solvovia.sdk.media.data.rest.model

import com.google.gson.annotations.SerializedName

import java.util.Date

internal class PhotoRaw(
    val id: String,
    val expiresTime: Date?,
    val original: PropertiesRaw,
    val thumbnails: List<PropertiesRaw>?,
    val main: Boolean,
    val source: String?,
    @SerializedName("is_suggestive")
    val isSuggestive: Boolean = false
)
