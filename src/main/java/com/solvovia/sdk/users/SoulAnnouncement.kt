/*
 * Exposes the announcement operations for photos, text, photo order and publishing as suspend
 * functions. Each one forwards its arguments unchanged to the injected AnnouncementRepository and
 * returns whatever that repository returns.
 */
package com.solvovia.sdk.users

import android.net.Uri

import com.solvovia.sdk.users.domain.AnnouncementRepository
import com.solvovia.sdk.users.domain.model.announcement.Announcement
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto

import java.io.IOException

class SoulAnnouncement(
    private val repository: AnnouncementRepository,
) {

    suspend fun addPhoto(url: String): AnnouncementPhoto.ProfilePhoto {
        return repository.addPhoto(url)
    }

    /**
     * The annotation lets Java callers catch IOException. The body adds no handling, so any
     * exception from repository.addPhoto(uri) reaches the caller.
     */
    @Throws(IOException::class)
    suspend fun addPhoto(uri: Uri): AnnouncementPhoto.ProfilePhoto {
        return repository.addPhoto(uri)
    }

    suspend fun deletePhoto(photoId: String) {
        repository.deletePhoto(photoId)
    }

    suspend fun getAnnouncement(): Announcement =
        repository.getAnnouncement()

    suspend fun publish(): Unit =
        repository.publish()

    /**
     * A null text is passed through as is.
     */
    suspend fun setAnnouncementText(text: String?) {
        repository.setAnnouncementText(text)
    }

    suspend fun setPhotosOrder(photoIds: MutableList<String>) {
        repository.setPhotosOrder(photoIds)
    }

    suspend fun unPublish() {
        repository.unPublish()
    }
}
