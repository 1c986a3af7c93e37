package com.solvovia.sdk.media.domain.model

import com.google.gson.JsonObject
import java.util.Date

/**
 * albumName names the album to change; every other field left null is not changed.
 */
data class PatchAlbumParams(
    val albumName: String,
    val newAlbumName: String? = null,
    val order: Int? = null,
    val privacy: AlbumPrivacy? = null,
    val expiresTime: Date? = null,
    val parameters: JsonObject? = null
)
