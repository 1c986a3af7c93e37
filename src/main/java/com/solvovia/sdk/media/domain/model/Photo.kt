/*
 * Describes a photo with its original image, a thumbnail list, optional expiry and source, and
 * flags.
 */
package com.solvovia.sdk.media.domain.model

import java.util.Date

data class Photo(
    val id: String,
    val expiresTime: Date?,
    val original: OriginalProperties,
    val thumbnails: List<ThumbnailProperties>,

    val main: Boolean,
    val source: String?,
    val isSuggestive: Boolean
)
