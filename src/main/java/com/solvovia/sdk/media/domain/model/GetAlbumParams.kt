package com.solvovia.sdk.media.domain.model

/**
 * A null userId, or the current user's id, asks for one of the current user's albums.
 */
data class GetAlbumParams(
    val userId: String?,
    val albumName: String,
    val source: String? = null
)
