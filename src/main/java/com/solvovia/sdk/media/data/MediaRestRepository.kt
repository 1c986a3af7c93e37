/*
 * Implements the media repository over a REST API: each method builds a body or query values,
 * sends the call through responseHandler.handle, and maps the response model into domain objects.
 * Read methods choose between the other-user endpoints and the "me" endpoints by comparing the
 * requested userId with authStorage.userId. Album and photo writes then rewrite the cached current
 * user in currentUserProvider inside doOnSuccess or doOnComplete. As a result, the cache changes
 * only after the server call succeeds, and only when the returned stream is subscribed. Each
 * endpoint reads its API version from soulConfig, and the audio methods never touch the cached
 * user.
 */
package com.solvovia.sdk.media.data

import android.content.Context
import android.net.Uri
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.MediaDataProvider
import com.solvovia.sdk.common.data.rest.handler.HandleStrategy
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.data.rest.MediaApi
import com.solvovia.sdk.media.data.rest.model.mapToParam
import com.solvovia.sdk.media.data.rest.model.toAlbumFull
import com.solvovia.sdk.media.data.rest.model.toAlbumPreview
import com.solvovia.sdk.media.data.rest.model.toAudio
import com.solvovia.sdk.media.data.rest.model.toPhoto
import com.solvovia.sdk.media.data.rest.model.request.AlbumBody
import com.solvovia.sdk.media.data.rest.model.request.PhotoBody
import com.solvovia.sdk.media.domain.MediaRepository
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
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The context is used only to open and inspect the media URIs passed to addPhoto and addAudio.
 */
internal class MediaRestRepository(
    private val context: Context,
    private val soulConfig: SoulConfig,
    private val authStorage: AuthDataStorage,
    private val mediaApi: MediaApi,
    private val responseHandler: ResponseHandler,
    private val currentUserProvider: CurrentUserProvider
) : MediaRepository {

    /**
     * The privacy value is required here and always mapped, unlike patchAlbum where it may be
     * null. The album the server returns is appended to the end of the cached user's album list,
     * with no check for an album that is already there.
     */
    override fun createAlbum(params: CreateAlbumParams): Single<AlbumPreview> {
        val body = AlbumBody(
            params.name,
            params.order,
            params.privacy.mapToParam(),
            params.expiresTime,
            params.parameters
        )
        return responseHandler
            .handle(mediaApi.createAlbum(soulConfig.api.me.album.version, body))
            .map { it.album.toAlbumPreview() }
            .doOnSuccess {
                // Runs after mapping, so the cached entry is the same AlbumPreview that
                // subscribers receive; it is skipped when no current user is cached.
                addAlbumToCachedUser(it)
            }
    }

    /**
     * Null fields in the params reach AlbumBody as null. The path and the cache lookup both use
     * the old albumName, and the cached entry is replaced wholesale by the server's album, so a
     * new name also lands in the cache.
     */
    override fun patchAlbum(params: PatchAlbumParams): Single<AlbumPreview> {
        val body = AlbumBody(
            params.newAlbumName,
            params.order,
            params.privacy?.mapToParam(),
            params.expiresTime,
            params.parameters
        )
        val updatedAlbum = responseHandler
            .handle(mediaApi.patchAlbum(params.albumName, soulConfig.api.me.album.version, body))
            .map { it.album.toAlbumPreview() }

        return updatedAlbum.doOnSuccess { updateAlbumOfCachedUser(params.albumName, it) }
    }

    /**
     * The other-user branch runs only when userId is non-blank and differs from the stored id. A
     * null, blank or own id all go to the "me" endpoint; for example, userId "" takes the else
     * branch.
     */
    override fun getAlbum(params: GetAlbumParams): Single<AlbumPreview> {
        val albumPreviewResponseSingle = if (!params.userId.isNullOrBlank() &&
            authStorage.userId != params.userId
        ) {
            // Reads the album through the photos endpoint with null offset and limit and keeps
            // only the album part of the response. The non-null assertion holds because this
            // branch is entered only after isNullOrBlank returned false.
            responseHandler
                .handle(
                    mediaApi.getPhotos(
                        params.userId!!,
                        params.albumName,
                        soulConfig.api.users.albums.version,
                        null,
                        null,
                        params.source
                    )
                )
                .map { it.album.toAlbumPreview() }
        } else {
            responseHandler
                .handle(
                    mediaApi.getMyPhotos(
                        params.albumName,
                        soulConfig.api.me.albums.version,
                        null,
                        null,
                        params.source
                    )
                )
                .map { it.album.toAlbumPreview() }
        }
        return albumPreviewResponseSingle
    }

    /**
     * Passing null params makes the first condition false, so the call goes to getMyAlbums with
     * null offset and limit. Both branches pair the mapped albums with the response's pagination
     * meta.
     */
    override fun getAlbums(params: GetAlbumsParams?): Single<Pair<List<AlbumPreview>, PaginationMeta>> {
        val albumsListResponseSingle = if (!params?.userId.isNullOrBlank() &&
            authStorage.userId != params?.userId
        ) {
            responseHandler
                .handle(
                    mediaApi.getAlbums(
                        params!!.userId!!,
                        soulConfig.api.users.albums.version,
                        params.offsetParams?.offset,
                        params.offsetParams?.limit
                    )
                )
                .map { it.albums.map { album -> album.toAlbumPreview() } to it.meta }
        } else {
            responseHandler
                .handle(
                    mediaApi.getMyAlbums(
                        soulConfig.api.me.albums.version,
                        params?.offsetParams?.offset,
                        params?.offsetParams?.limit
                    )
                )
                .map { it.albums.map { album -> album.toAlbumPreview() } to it.meta }
        }
        return albumsListResponseSingle
    }

    /**
     * ignoreElement drops the response body, and the cached album is removed only once the
     * deletion completes.
     */
    override fun deleteAlbum(albumName: String): Completable {
        return responseHandler
            .handle(
                mediaApi.deleteAlbum(albumName, soulConfig.api.me.album.version)
            )
            .ignoreElement()
            .doOnComplete { deleteAlbumOfCachedUser(albumName) }
    }

    /**
     * Single.defer postpones opening the URI until subscription. Each subscription therefore reads
     * the file again, and a failure in getMediaData arrives as an error of the Single instead of
     * being thrown by addPhoto.
     */
    override fun addPhoto(albumName: String, photo: Uri, source: String?): Single<Photo> {
        return Single.defer {
            val (contentType, inputStream) = MediaDataProvider.getMediaData(context, photo, "image")
            val requestFile = RequestBody.create(contentType, inputStream)
            // The multipart part is named "photo" and carries the filename "photo".
            val body = MultipartBody.Part.createFormData("photo", "photo", requestFile)
            // A null source is sent as "unknown", so the source part is always present.
            val sourceBody = MultipartBody.Part.createFormData("source", source ?: "unknown")
            responseHandler
                .handle(
                    mediaApi.addPhoto(albumName, soulConfig.api.me.album.version, body, sourceBody),
                    HandleStrategy.UPLOAD
                )
                .map { it.photo.toPhoto() }
                .doOnSuccess { addPhotoToCachedUser(albumName, it) }
        }
    }

    /**
     * Uses the same userId rule as getAlbum: the other user's endpoint only for a non-blank id
     * that differs from the stored one.
     */
    override fun getPhoto(params: GetPhotoParams): Single<Photo> {
        val photoResponseSingle = if (!params.userId.isNullOrBlank() &&
            authStorage.userId != params.userId
        ) {
            responseHandler
                .handle(
                    mediaApi.getPhoto(
                        params.userId!!,
                        params.albumName,
                        params.photoId,
                        soulConfig.api.users.photo.version
                    )
                )
                .map { it.photo.toPhoto() }
        } else {
            responseHandler
                .handle(
                    mediaApi.getMyPhoto(
                        params.albumName,
                        params.photoId,
                        soulConfig.api.me.photo.version
                    )
                )
                .map { it.photo.toPhoto() }
        }
        return photoResponseSingle
    }

    /**
     * Converts the response album to its full form and returns its photos paired with the response
     * meta; offset and limit are passed through as given, including null.
     */
    override fun getPhotos(
        params: GetPhotosParams
    ): Single<Pair<List<Photo>, PaginationMeta>> {
        val photosResponseSingle = if (!params.userId.isNullOrBlank() &&
            authStorage.userId != params.userId
        ) {
            responseHandler
                .handle(
                    mediaApi.getPhotos(
                        params.userId!!,
                        params.albumName,
                        soulConfig.api.users.album.version,
                        params.offsetParams?.offset,
                        params.offsetParams?.limit,
                        params.source
                    )
                )
                .map { it.album.toAlbumFull().photos to it.meta }
        } else {
            responseHandler
                .handle(
                    mediaApi.getMyPhotos(
                        params.albumName,
                        soulConfig.api.me.album.version,
                        params.offsetParams?.offset,
                        params.offsetParams?.limit,
                        params.source
                    )
                )
                .map { it.album.toAlbumFull().photos to it.meta }
        }
        return photosResponseSingle
    }

    /**
     * The cache is touched only after completion, and only when the deleted photo was the album's
     * main photo.
     */
    override fun deletePhoto(albumName: String, photoId: String): Completable {
        return responseHandler
            .handle(mediaApi.deletePhoto(albumName, photoId, soulConfig.api.me.album.version))
            .ignoreElement()
            .doOnComplete { deletePhotoOfCachedUser(albumName, photoId) }
    }

    /**
     * The cache update runs after the patch succeeds and looks up the album by albumId when one is
     * given, otherwise by albumName.
     */
    override fun patchPhoto(params: PatchPhotoParams): Single<Photo> {
        return performPatchPhoto(
            params,
            params.albumName,
            params.photoId,
            soulConfig.api.me.photo.version
        ).doOnSuccess {
            patchPhotoOfCachedUser(params.albumName, params.albumId, it, params.mainPhoto)
        }
    }

    /**
     * The own-user call needs no user id in its path.
     */
    override fun getAudio(params: GetAudioParams): Single<Audio> {
        val audioResponseSingle = if (!params.userId.isNullOrBlank() &&
            authStorage.userId != params.userId
        ) {
            responseHandler
                .handle(
                    mediaApi.getAudio(
                        params.userId!!,
                        params.audioId,
                        soulConfig.api.users.audio.version
                    )
                )
                .map { it.audio.toAudio() }
        } else {
            responseHandler
                .handle(mediaApi.getMyAudio(params.audioId, soulConfig.api.me.audio.version))
                .map { it.audio.toAudio() }
        }
        return audioResponseSingle
    }

    /**
     * Unlike addPhoto, this method is not deferred. The stream, the duration and the hash are all
     * computed when addAudio is called, before anyone subscribes, and any exception from them is
     * thrown directly to the caller.
     */
    override fun addAudio(audio: Uri, chatId: String?, userId: String?): Single<Audio> {
        val (contentType, inputStream) = MediaDataProvider.getMediaData(context, audio, "audio")
        val requestFile = RequestBody.create(contentType, inputStream)
        val audioDuration = AudioLengthRetriever(context).getDuration(audio)
        val hashValue = Md5HashBuilder(context).getHash(audio)

        // The form always starts with a "file" part whose filename is "audio files".
        val bodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", "audio files", requestFile)
        // chat_id and user_id are added only when non-null, so either, both or neither may be
        // sent.
        if (chatId != null) {
            bodyBuilder.addFormDataPart("chat_id", chatId)
        }
        if (userId != null) {
            bodyBuilder.addFormDataPart("user_id", userId)
        }
        // Duration and hash are always appended after the optional parts; the duration is sent as
        // its decimal string form.
        val body = bodyBuilder
            .addFormDataPart("duration", audioDuration.toString())
            .addFormDataPart("hash", hashValue)
            .build()

        // Sent with the UPLOAD handling strategy, as in addPhoto. No cached data is updated.
        return responseHandler
            .handle(mediaApi.addAudio(body, soulConfig.api.me.audio.version), HandleStrategy.UPLOAD)
            .map { it.audio.toAudio() }
    }

    /**
     * Completes once the server call succeeds and leaves the cached user unchanged.
     */
    override fun deleteAudio(audioId: String): Completable {
        return responseHandler
            .handle(mediaApi.deleteAudio(audioId, soulConfig.api.me.audio.version))
            .ignoreElement()
    }

    /**
     * albumName and photoId go into the request path. Every other patched field, including null
     * ones, goes into PhotoBody.
     */
    private fun performPatchPhoto(
        params: PatchPhotoParams,
        albumName: String,
        photoId: String,
        version: String
    ): Single<Photo> {
        val body = PhotoBody(
            params.order,
            params.mainPhoto,
            params.expiresTime,
            params.albumId,
            params.source
        )
        return responseHandler
            .handle(mediaApi.patchPhoto(albumName, photoId, version, body))
            .map { it.photo.toPhoto() }
    }

    /**
     * Does nothing when no current user is cached. The album list is copied into a new list, and a
     * copied user replaces the whole cached user through setCurrentUser.
     */
    private fun addAlbumToCachedUser(album: AlbumPreview) {
        currentUserProvider.currentUser?.let { user ->
            val albums = user.albums.toMutableList()
            albums.add(album)
            val updatedUser = user.copy(albums = albums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    /**
     * Matches the first album whose name equals albumName. Because let is inline, the return exits
     * the whole method when there is no match, leaving the cache unchanged.
     */
    private fun updateAlbumOfCachedUser(albumName: String, album: AlbumPreview) {
        currentUserProvider.currentUser?.let { user ->
            val albumIndex = user.albums.indexOfFirst { it.name == albumName }
            if (albumIndex == -1) return
            val albums = user.albums.toMutableList()
            albums[albumIndex] = album
            val updatedUser = user.copy(albums = albums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    /**
     * Removes only the first album with that name; any later duplicates stay in the cache.
     */
    private fun deleteAlbumOfCachedUser(albumName: String) {
        currentUserProvider.currentUser?.let { user ->
            val albumIndex = user.albums.indexOfFirst { it.name == albumName }
            if (albumIndex == -1) return
            val albums = user.albums.toMutableList()
            albums.removeAt(albumIndex)
            val updatedUser = user.copy(albums = albums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    /**
     * Increments photoCount and keeps an existing main photo, so only an album without one gets
     * the new photo as its preview. For example, 0 photos and no main photo becomes count 1 with
     * this photo as main, while 3 photos with a main photo becomes count 4 with the main photo
     * unchanged.
     */
    private fun addPhotoToCachedUser(albumName: String, photo: Photo) {
        currentUserProvider.currentUser?.let { user ->
            val albumIndex = user.albums.indexOfFirst { it.name == albumName }
            if (albumIndex == -1) return
            val album = user.albums[albumIndex]
            val preview = album.mainPhoto ?: photo
            val updatedAlbum = album.copy(photoCount = album.photoCount + 1, mainPhoto = preview)
            val albums = user.albums.toMutableList()
            albums[albumIndex] = updatedAlbum
            val updatedUser = user.copy(albums = albums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    private fun patchPhotoOfCachedUser(
        albumName: String,
        albumId: String?,
        photo: Photo,
        mainPhoto: Boolean?
    ) {
        // The lookup compares album names against albumId when it is non-null, so albumName is
        // ignored in that case.
        currentUserProvider.currentUser?.let { user ->
            val albumIndex = user.albums.indexOfFirst { it.name == (albumId ?: albumName) }
            // Only an explicit true updates the cache, making the returned photo the cached
            // album's main photo. A null or false mainPhoto skips the update.
            if (albumIndex == -1 || mainPhoto != true) return
            val album = user.albums[albumIndex]
            val updatedAlbum = album.copy(mainPhoto = photo)
            val albums = user.albums.toMutableList()
            albums[albumIndex] = updatedAlbum
            val updatedUser = user.copy(albums = albums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    /**
     * Only a deleted main photo changes the cache. The main photo is cleared to null rather than
     * replaced by another photo, and photoCount is not decremented.
     */
    private fun deletePhotoOfCachedUser(albumName: String, photoId: String) {
        currentUserProvider.currentUser?.let { user ->
            val albumIndex = user.albums.indexOfFirst { it.name == albumName }
            if (albumIndex == -1) return
            val album = user.albums[albumIndex]
            if (album.mainPhoto != null &&
                album.mainPhoto?.id == photoId
            ) {
                val updatedAlbum = album.copy(mainPhoto = null)
                val albums = user.albums.toMutableList()
                albums[albumIndex] = updatedAlbum
                val updatedUser = user.copy(albums = albums)
                currentUserProvider.setCurrentUser(updatedUser)
            }
        }
    }
}
