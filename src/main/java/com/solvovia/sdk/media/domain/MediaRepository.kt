/*
 * Contract for media operations on albums, photos and audio, exposed as RxJava types. Calls that
 * return data yield a Single, and deletions yield a Completable that emits no value. List calls
 * pair the items with PaginationMeta so callers can page. Deleting or adding a photo takes its
 * album id, while audio is addressed by its own id.
 */
package com.solvovia.sdk.media.domain

import android.net.Uri

import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.Audio
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumsParams
import com.solvovia.sdk.media.domain.model.GetAudioParams
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.GetPhotosParams
import com.solvovia.sdk.media.domain.model.PatchAlbumParams
import com.solvovia.sdk.media.domain.model.PatchPhotoParams
import com.solvovia.sdk.media.domain.model.Photo

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException

interface MediaRepository {
    /**
     * params is nullable, so albums can be listed with no filter.
     */
    fun getAlbums(params: GetAlbumsParams?): Single<Pair<List<AlbumPreview>, PaginationMeta>>
    fun getAlbum(params: GetAlbumParams): Single<AlbumPreview>
    fun createAlbum(params: CreateAlbumParams): Single<AlbumPreview>
    fun patchAlbum(params: PatchAlbumParams): Single<AlbumPreview>
    fun deleteAlbum(albumId: String): Completable
    fun getPhotos(params: GetPhotosParams): Single<Pair<List<Photo>, PaginationMeta>>
    fun getPhoto(params: GetPhotoParams): Single<Photo>
    fun addPhoto(albumId: String, uri: Uri, source: String?): Single<Photo>
    fun patchPhoto(params: PatchPhotoParams): Single<Photo>
    fun deletePhoto(albumId: String, photoId: String): Completable
    fun getAudio(params: GetAudioParams): Single<Audio>
    @Throws(IOException::class)
    fun addAudio(uri: Uri, name: String?, extra: String?): Single<Audio>
    fun deleteAudio(audioId: String): Completable
}
