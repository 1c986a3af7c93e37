/*
 * Concurrent in-memory map from photo lookup parameters to photos, matched by GetPhotoParams
 * equality; a miss returns null, and entries are only ever added or overwritten here.
 */
package com.solvovia.common.data.photos.source

import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import java.util.concurrent.ConcurrentHashMap

class PhotoCache {
    private val cache = ConcurrentHashMap<GetPhotoParams, Photo>()

    fun getCachedPhoto(params: GetPhotoParams): Photo? = cache[params]

    fun putPhoto(params: GetPhotoParams, photo: Photo) {
        cache[params] = photo
    }
}
