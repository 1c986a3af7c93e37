/*
 * Parameters for creating an album; order, expiresTime and parameters default to null.
 */
package com.solvovia.sdk.media.domain.model

import com.google.gson.JsonObject
import java.util.Date

data class CreateAlbumParams(
    val name: String,
    val order: Int? = null,
    val privacy: AlbumPrivacy,
    val expiresTime: Date? = null,
    val parameters: JsonObject? = null
)
