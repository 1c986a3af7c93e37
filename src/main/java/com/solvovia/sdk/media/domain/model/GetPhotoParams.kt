package com.solvovia.sdk.media.domain.model

/**
 * Used as a map key by callers, so it compares by value.
 */
data class GetPhotoParams(
    val userId: String?,
    val albumName: String,
    val photoId: String
)
