/*
 * Album together with its photo list; as a data class, equality also compares that list and the
 * JsonObject parameters.
 */
package com.solvovia.sdk.media.domain.model

import com.google.gson.JsonObject

data class AlbumFull(
    override val id: String,
    override val name: String,
    override val privacy: AlbumPrivacy,
    override val photoCount: Int,
    override val order: Int,
    override val parameters: JsonObject,
    override val mainPhoto: Photo?,
    val photos: List<Photo>
) : Album()
