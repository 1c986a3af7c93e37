/*
 * Converts AlbumRaw into domain albums, and AlbumPrivacy to and from the API's privacy strings. A
 * null id throws IllegalArgumentException. A null name becomes "", null parameters become an empty
 * JsonObject, and null photos become an empty list.
 */
@file:JvmName("AlbumRawKt")

package com.solvovia.sdk.media.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.media.domain.model.AlbumFull
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.AlbumPrivacy

internal fun AlbumRaw.toAlbumFull(): AlbumFull {
    return AlbumFull(
        id = id ?: throw IllegalArgumentException("Album id can't be null"),
        name = name ?: "",
        privacy = privacy.toAlbumPrivacy(),
        photoCount = photoCount,
        order = order,
        parameters = parameters ?: JsonObject(),
        mainPhoto = mainPhoto?.toPhoto(),
        photos = photos?.map { it.toPhoto() } ?: emptyList()
    )
}

/**
 * Same mapping as toAlbumFull but without the photo list.
 */
internal fun AlbumRaw.toAlbumPreview(): AlbumPreview {
    return AlbumPreview(
        id = id ?: throw IllegalArgumentException("Album id can't be null"),
        name = name.orEmpty(),
        privacy = privacy.toAlbumPrivacy(),
        photoCount = photoCount,
        order = order,
        parameters = parameters ?: JsonObject(),
        mainPhoto = mainPhoto?.toPhoto()
    )
}

/**
 * "unlisted" and "link" both give UNLISTED; null or any other string gives PUBLIC.
 */
private fun String?.toAlbumPrivacy(): AlbumPrivacy = when (this) {
    "private" -> AlbumPrivacy.PRIVATE
    "unlisted", "link" -> AlbumPrivacy.UNLISTED
    else -> AlbumPrivacy.PUBLIC
}

/**
 * UNLISTED always maps back to "unlisted", so an album read as "link" is written back as
 * "unlisted".
 */
internal fun AlbumPrivacy.mapToParam(): String = when (this) {
    AlbumPrivacy.PRIVATE -> "private"
    AlbumPrivacy.UNLISTED -> "unlisted"
    AlbumPrivacy.PUBLIC -> "public"
}
