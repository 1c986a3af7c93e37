/*
 * Implements AnnouncementRepository on top of AnnouncementApi: each suspend method builds a
 * request, passes the API call through ResponseHandler and suspends on it with await, so a failed
 * request is thrown to the caller. A photo is added either by a file token or by uploading the
 * content behind a Uri as multipart; both use HandleStrategy.UPLOAD and map the reply to a
 * ProfilePhoto. Publishing and changing the text also clear the incognito flag on the cached
 * current user in CurrentUserProvider, and only after the request has succeeded.
 */
package com.solvovia.sdk.users.data

import android.content.Context
import android.net.Uri

import com.solvovia.sdk.common.data.rest.MediaDataProvider
import com.solvovia.sdk.common.data.rest.handler.HandleStrategy
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.users.data.rest.AnnouncementApi
import com.solvovia.sdk.users.data.rest.model.toAnnouncement
import com.solvovia.sdk.users.data.rest.model.toProfilePhoto
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPhotoBody
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPhotoOrderBody
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementTextPatchBody
import com.solvovia.sdk.users.domain.AnnouncementRepository
import com.solvovia.sdk.users.domain.CurrentUserProvider
import com.solvovia.sdk.users.domain.model.announcement.Announcement
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto

import kotlinx.coroutines.rx2.await

import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class AnnouncementRestRepository(
    private val context: Context,
    private val announcementApi: AnnouncementApi,
    private val responseHandler: ResponseHandler,
    private val currentUserProvider: CurrentUserProvider
) : AnnouncementRepository {

    /**
     * Sends only the token of an already uploaded file in the body, while the Uri overload below
     * uploads the bytes itself.
     */
    override suspend fun addPhoto(fileToken: String): AnnouncementPhoto.ProfilePhoto {
        val result = responseHandler.handle(
            announcementApi.addAnnouncementPhoto(AnnouncementPhotoBody(fileToken)),
            HandleStrategy.UPLOAD
        ).await()
        return result.toProfilePhoto()
    }

    override suspend fun getAnnouncement(): Announcement {
        val result = responseHandler.handle(announcementApi.getAnnouncements()).await()
        // Only the first announcement is used; a null or empty list yields Announcement.EMPTY
        // instead of an error.
        return result.announcements?.firstOrNull()?.toAnnouncement() ?: Announcement.EMPTY
    }

    override suspend fun publish() {
        responseHandler.handle(announcementApi.publish()).await()
        // Reached only when publish succeeded, because await throws first on failure, so the local
        // cache is not changed for a rejected request.
        unMarkIncognito()
    }

    override suspend fun setAnnouncementText(text: String?) {
        responseHandler.handle(
            announcementApi.setAnnouncementText(AnnouncementTextPatchBody(text))
        ).await()
        unMarkIncognito()
    }

    override suspend fun setPhotosOrder(photoIds: List<String>) {
        responseHandler.handle(
            announcementApi.setAnnouncementPhotosOrder(AnnouncementPhotoOrderBody(photoIds))
        ).await()
    }

    override suspend fun addPhoto(uri: Uri): AnnouncementPhoto.ProfilePhoto {
        // Destructures the media type and content that MediaDataProvider returns for the Uri; both
        // feed the request body below.
        val (mediaType, data) = MediaDataProvider.getMediaData(context, uri, "image")
        val requestFile = RequestBody.create(mediaType, data)

        val body = MultipartBody.Part.createFormData(
            "file",
            uri.lastPathSegment ?: "file.jpg",
            requestFile
        )

        val result = responseHandler.handle(
            announcementApi.addAnnouncementPhoto(body), HandleStrategy.UPLOAD
        ).await()
        return result.toProfilePhoto()
    }

    override suspend fun deletePhoto(photoId: String) {
        responseHandler.handle(announcementApi.deleteAnnouncementPhoto(photoId)).await()
    }

    override suspend fun unPublish() {
        responseHandler.handle(announcementApi.unPublish()).await()
    }

    /**
     * Changes only the local cached user: with no cached user, or one that is not incognito, it
     * does nothing; otherwise it stores a copy with isIncognito set to false.
     */
    private fun unMarkIncognito() {
        val user = currentUserProvider.currentUser
        if (user?.isIncognito == true) {
            currentUserProvider.setCurrentUser(user.copy(isIncognito = false))
        }
    }
}
