/*
 * Uploads photos through the remote source, then records each upload in the single-photo cache
 * under the current user's id and drops every cached photo list for that album, emitting the album
 * name on a subject. Photo reads check the single-photo cache first and only go to the remote
 * source on a miss, storing what they load. Album creation is passed straight to the SDK without
 * touching either cache.
 */
package com.solvovia.common.data.photos.dao

import app.di.media.PhotoDao
import com.solvovia.common.data.photos.source.PhotoCache
import com.solvovia.common.data.photos.source.PhotoRemoteSource
import com.solvovia.common.data.photos.source.PhotosCache
import com.solvovia.common.util.PhotoSource
import com.solvovia.common.util.rx.toSingle
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File

class PhotoLocalRestDao(
    private val sdk: SoulSdk,
    private val remoteSource: PhotoRemoteSource,
    private val photoCache: PhotoCache,
    private val photosCache: PhotosCache,
) : PhotoDao {

    private val albumChanges = PublishSubject.create<String>()

    /**
     * The uploaded photo is emitted only after addToCache completes, so if fetching the current
     * user fails, the returned Single fails even though the upload went through.
     */
    override fun uploadPhoto(
        albumName: String,
        file: File,
        source: PhotoSource?
    ): Single<Photo> =
        remoteSource.uploadPhoto(albumName, file, source)
            .flatMap { photo ->
                addToCache(albumName, photo)
                    .andThen(photo.toSingle())
            }

    private fun addToCache(albumName: String, photo: Photo): Completable =
        sdk.users.getCurrentUser()
            .map { user -> user.id }
            .doOnSuccess { userId ->
                val params = GetPhotoParams(userId, albumName, photo.id)
                photoCache.putPhoto(params, photo)
                invalidateAlbum(albumName)
            }
            .ignoreElement()

    override fun createAlbum(params: CreateAlbumParams): Single<AlbumPreview> =
        sdk.media.albums.create(params)

    override fun getPhoto(params: GetPhotoParams): Single<Photo> =
        Single.defer {
            val photo = photoCache.getCachedPhoto(params)
            if (photo != null) {
                Single.just(photo)
            } else {
                remoteSource.getPhoto(params)
                    .doOnSuccess { loadedPhoto ->
                        photoCache.putPhoto(params, loadedPhoto)
                    }
            }
        }

    private fun invalidateAlbum(albumName: String) {
        photosCache.removeAlbum(albumName)
        albumChanges.onNext(albumName)
    }
}
