/*
 * Album without a photo list, keeping only the count and optional main photo; the repository's
 * album calls return this form.
 */
package com.solvovia.sdk.media.domain.model

import com.google.gson.JsonObject

data class AlbumPreview(
    override val id: String,
    override val name: String,
    override val privacy: AlbumPrivacy,
    override val photoCount: Int,
    override val order: Int,
    override val parameters: JsonObject,
    override val mainPhoto: Photo?
) : Album()
