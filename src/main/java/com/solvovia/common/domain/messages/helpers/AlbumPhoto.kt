/*
 * Holds an album name, a photo id and an optional photo source.
 */
package com.solvovia.common.domain.messages.helpers

import com.solvovia.common.util.PhotoSource

internal class AlbumPhoto(
    val albumName: String,
    val photoId: String,
    val photoSource: PhotoSource?,
)
