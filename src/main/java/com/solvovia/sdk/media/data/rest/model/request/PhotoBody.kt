/*
 * Holds the nullable photo fields sent as a request body; Gson writes albumId under the JSON key
 * "album".
 */
package com.solvovia.sdk.media.data.rest.model.request

import com.google.gson.annotations.SerializedName

import java.util.Date

internal class PhotoBody(
    val order: Int?,
    val mainPhoto: Boolean?,
    val expiresTime: Date?,
    @SerializedName("album")
    val albumId: String?,
    val source: String?
)
