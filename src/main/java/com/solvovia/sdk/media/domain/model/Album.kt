/*
 * Sealed base for the album models AlbumPreview and AlbumFull; mainPhoto is its only nullable
 * property.
 */
package com.solvovia.sdk.media.domain.model

import com.google.gson.JsonObject

sealed class Album {
    abstract val id: String
    abstract val name: String
    abstract val privacy: AlbumPrivacy
    abstract val photoCount: Int
    abstract val order: Int
    abstract val parameters: JsonObject
    abstract val mainPhoto: Photo?
}
