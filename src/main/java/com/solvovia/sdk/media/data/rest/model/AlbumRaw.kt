/*
 * Album as deserialized from the API, before being mapped by toAlbumFull or toAlbumPreview.
 */
package com.solvovia.sdk.media.data.rest.model

import com.google.gson.JsonObject

internal class AlbumRaw(
    val id: String?,
    val name: String?,
    val privacy: String,
    val photoCount: Int,
    val order: Int,
    val parameters: JsonObject?,
    val mainPhoto: PhotoRaw?,
    val photos: List<PhotoRaw>?
)
