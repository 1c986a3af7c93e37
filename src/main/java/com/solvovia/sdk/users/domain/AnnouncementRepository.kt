/*
 * Declares the suspend operations for reading and editing an Announcement: its text, its photos
 * and their order, and publishing or unpublishing it.
 */
package com.solvovia.sdk.users.domain

import android.net.Uri

import com.solvovia.sdk.users.domain.model.announcement.Announcement
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto

import java.io.IOException

interface AnnouncementRepository {

    suspend fun getAnnouncement(): Announcement

    suspend fun setAnnouncementText(text: String?)

    /**
     * Only this Uri overload declares IOException for Java callers; the path overload declares
     * none.
     */
    @Throws(IOException::class)
    suspend fun addPhoto(uri: Uri): AnnouncementPhoto.ProfilePhoto

    suspend fun addPhoto(path: String): AnnouncementPhoto.ProfilePhoto

    suspend fun setPhotosOrder(photoIds: List<String>)

    suspend fun deletePhoto(photoId: String)

    suspend fun publish()

    suspend fun unPublish()
}
