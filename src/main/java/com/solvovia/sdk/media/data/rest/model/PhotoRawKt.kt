/*
 * Maps PhotoRaw and its PropertiesRaw renditions to domain types, passing id, expiry, main, source
 * and isSuggestive through unchanged. A null thumbnails list becomes an empty list.
 */
@file:JvmName("PhotoRawKt")

package com.solvovia.sdk.media.data.rest.model

import com.solvovia.sdk.media.domain.model.OriginalProperties
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.media.domain.model.ThumbnailProperties

internal fun PhotoRaw.toPhoto(): Photo {
    return Photo(
        id = id,
        expiresTime = expiresTime,
        original = original.toOriginalProperties(),
        thumbnails = thumbnails?.map { it.toThumbnailProperties() } ?: emptyList(),
        main = main,
        source = source,
        isSuggestive = isSuggestive
    )
}

/**
 * The rendition name is dropped for the original and kept only for thumbnails.
 */
internal fun PropertiesRaw.toOriginalProperties(): OriginalProperties {
    return OriginalProperties(url, width, height)
}

internal fun PropertiesRaw.toThumbnailProperties(): ThumbnailProperties {
    return ThumbnailProperties(name, url, width, height)
}
