/*
 * Converts between PhotoSource cases and the source strings stored on Photo and PhotoMessage,
 * mapping "camera" and "gallery" both ways.
 */
package com.solvovia.common.util

import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.media.domain.model.Photo

private val sourceNames = "${PhotoSource.Camera.sourceName},${PhotoSource.Gallery.sourceName}"

val PhotoSource.sourceName: String
    get() {
        // The when has no else, so it must stay exhaustive over PhotoSource; a new case fails to
        // compile until it is given a name.
        return when (this) {
            PhotoSource.Camera -> "camera"
            PhotoSource.Gallery -> "gallery"
        }
    }

/**
 * Matching is exact and case-sensitive against sourceName. Any other value, including null,
 * returns null.
 */
fun Photo.toPhotoSource(): PhotoSource? = when (source) {
    PhotoSource.Camera.sourceName -> PhotoSource.Camera
    PhotoSource.Gallery.sourceName -> PhotoSource.Gallery
    else -> {
        null
    }
}

/**
 * Same mapping as for Photo, applied to the message's photoSource field.
 */
fun PhotoMessage.toPhotoSource(): PhotoSource? = when (photoSource) {
    PhotoSource.Camera.sourceName -> PhotoSource.Camera
    PhotoSource.Gallery.sourceName -> PhotoSource.Gallery
    else -> {
        null
    }
}
