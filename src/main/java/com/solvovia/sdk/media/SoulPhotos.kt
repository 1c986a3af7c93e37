/*
 * Public photo API forwarding to the media repository, with each call wrapped in defer so it runs
 * only on subscription and again for every subscriber.
 */
package com.solvovia.sdk.media

import android.net.Uri
import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.GetPhotosParams
import com.solvovia.sdk.media.domain.model.PatchPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Pair

class SoulPhotos internal constructor(
    private val mediaRepository: MediaRepository
) {

    /**
     * Overload picked by parameter type: single-photo params return one Photo.
     */
    fun get(params: GetPhotoParams): Single<Photo> {
        return Single.defer { mediaRepository.getPhoto(params) }
    }

    /**
     * List params return a page of photos paired with pagination metadata.
     */
    fun get(params: GetPhotosParams): Single<Pair<List<Photo>, PaginationMeta>> {
        return Single.defer { mediaRepository.getPhotos(params) }
    }

    /**
     * The photo is added to the named album; photoSource is optional and passed unchanged.
     */
    fun create(albumName: String, photo: Uri, photoSource: String?): Single<Photo> {
        return Single.defer { mediaRepository.addPhoto(albumName, photo, photoSource) }
    }

    /**
     * A photo is addressed by its album name together with its id.
     */
    fun delete(albumName: String, photoId: String): Completable {
        return Completable.defer { mediaRepository.deletePhoto(albumName, photoId) }
    }

    fun update(params: PatchPhotoParams): Single<Photo> {
        return Single.defer { mediaRepository.patchPhoto(params) }
    }
}
