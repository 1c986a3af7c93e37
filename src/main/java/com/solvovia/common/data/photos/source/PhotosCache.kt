/*
 * Stores photo lists with their pagination meta per album, user, limit, offset and source; here
 * entries can only be dropped, a whole album at a time.
 */
package com.solvovia.common.data.photos.source

import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.domain.model.Photo
import java.util.concurrent.ConcurrentHashMap

class PhotosCache {
    private val cache = ConcurrentHashMap<PhotosCacheKey, Pair<List<Photo>, PaginationMeta>>()

    /**
     * Matching keys are copied into a list before removal, and every page for the album is dropped
     * whatever its user, limit, offset or source.
     */
    fun removeAlbum(albumName: String) {
        cache.keys
            .filter { it.albumName == albumName }
            .forEach { cache.remove(it) }
    }

    private data class PhotosCacheKey(
        var albumName: String,
        var userId: String?,
        var limit: Int?,
        var offset: Int?,
        var source: String?
    ) {
        companion object
    }
}
