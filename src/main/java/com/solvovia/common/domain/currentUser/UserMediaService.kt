/*
 * Wraps photo and audio storage. A photo upload first makes sure the current user has an album
 * with the given name, creating it as unlisted if none exists, and then uploads into that album.
 * The remaining methods pass their calls straight through to the photo or audio repository.
 */
package com.solvovia.common.domain.currentUser

import app.audio.AudioRepository
import app.audio.AudioWrapper
import app.di.media.PhotoDao
import com.solvovia.common.data.currentUser.CurrentUserDao
import com.solvovia.common.util.PhotoSource
import com.solvovia.sdk.media.domain.model.AlbumPrivacy
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.GetAudioParams
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import java.io.File

class UserMediaService(
    private val currentUserDao: CurrentUserDao,
    private val photoDao: PhotoDao,
    private val audioDao: AudioRepository,
) {

    /**
     * Reads the raw current user and checks album names for an exact match. A match completes at
     * once. Otherwise the created album value is discarded and only completion or error is passed
     * on.
     */
    private fun createAlbumIfNeeds(albumName: String): Completable {
        return currentUserDao.getRawCurrentUser().flatMapCompletable { user ->
            val hasAlbum = user.albums.any { it.name == albumName }
            if (hasAlbum) {
                Completable.complete()
            } else {
                photoDao.createAlbum(CreateAlbumParams(albumName, privacy = AlbumPrivacy.UNLISTED))
                    .ignoreElement()
            }
        }
    }

    /**
     * andThen subscribes to the upload Single only after the album step completes. An error while
     * reading the user or creating the album fails the result, and no upload runs.
     */
    fun uploadPhoto(albumName: String, file: File, photoSource: PhotoSource?): Single<Photo> {
        return createAlbumIfNeeds(albumName)
            .andThen(photoDao.uploadPhoto(albumName, file, photoSource))
    }

    /**
     * Suspends until the repository has cleared the audio kept for this chat id.
     */
    suspend fun deleteAudio(chatId: String) {
        audioDao.clearChatAudios(chatId)
    }

    fun observeAudio(params: GetAudioParams, chatId: String?): Flow<AudioWrapper> {
        return audioDao.downloadAudio(params, chatId)
    }

    fun loadPhoto(params: GetPhotoParams): Single<Photo> {
        return photoDao.getPhoto(params)
    }

    /**
     * name and description default to null and are passed to the repository unchanged.
     */
    fun uploadAudio(
        file: File,
        name: String? = null,
        description: String? = null,
    ): Single<AudioWrapper> {
        return audioDao.uploadAudio(file, name, description)
    }
}
