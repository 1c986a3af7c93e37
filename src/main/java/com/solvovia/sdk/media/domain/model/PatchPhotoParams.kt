/*
 * Holds a photo update: album name and photo id are required, and the other fields default to
 * null.
 */
package com.solvovia.sdk.media.domain.model

import java.util.Date

data class PatchPhotoParams(
    val albumName: String,
    val photoId: String,
    val order: Int? = null,
    val mainPhoto: Boolean? = null,
    val expiresTime: Date? = null,
    val albumId: String? = null,
    val source: String? = null
)
