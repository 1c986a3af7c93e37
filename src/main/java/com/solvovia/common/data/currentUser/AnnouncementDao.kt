/*
 * Caches the current user's announcement in a state flow and sends each edit to the remote source
 * before updating that cache. Edits fetch the announcement remotely first when nothing is cached,
 * so callers need no prior refresh. Observers get the latest value, including null after clearing.
 */
package com.solvovia.common.data.currentUser

import android.net.Uri
import com.solvovia.sdk.users.domain.model.announcement.Announcement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AnnouncementDao(
    private val remoteSource: AnnouncementRemoteSource,
) {
    private val announcementState = MutableStateFlow<Announcement?>(null)

    fun getAnnouncement(): Announcement? = announcementState.value

    fun clearAnnouncement() {
        announcementState.value = null
    }

    fun observeAnnouncement(): Flow<Announcement?> = announcementState.asStateFlow()

    fun updateAnnouncement(announcement: Announcement) {
        announcementState.value = announcement
    }

    /**
     * A network fetch happens only when nothing is cached, and refreshAnnouncement also stores its
     * result.
     */
    private suspend fun getOrRefreshAnnouncement() = getAnnouncement() ?: refreshAnnouncement()

    suspend fun refreshAnnouncement(): Announcement = remoteSource
        .getAnnouncement2()
        .also { updateAnnouncement(it) }

    suspend fun setAnnouncement(text: String) {
        // The comparison uses trimmed text, so sending "Hi " while "Hi" is stored makes no remote
        // call.
        if (getOrRefreshAnnouncement().text == text.trim()) return

        remoteSource.setAnnouncement(text.trim())

        updateAnnouncement(getOrRefreshAnnouncement().copy(text = text.trim()))
    }

    suspend fun publish() {
        updateAnnouncement(getOrRefreshAnnouncement().let {
            // The remote call runs before the flag changes, so if it throws, the cached state is
            // left as it was.
            remoteSource.publish()
            it.copy(isPublished = true)
        })
    }

    suspend fun unPublish() {
        updateAnnouncement(getOrRefreshAnnouncement().let {
            remoteSource.unPublish()
            it.copy(isPublished = false)
        })
    }

    suspend fun addPhoto(uri: Uri) {
        getOrRefreshAnnouncement().let { announcement ->
            updateAnnouncement(
                announcement.copy(photos = announcement.photos.toMutableList().apply {
                    add(remoteSource.addPhoto(uri))
                })
            )
        }
    }

    suspend fun deleteAllPhotos() {
        // Unlike the other edits, this reads the cache directly, so it does nothing when no
        // announcement is cached.
        announcementState.value?.let { announcement ->
            announcement.photos.forEach { photo ->
                remoteSource.deletePhoto(photo.id)
            }

            updateAnnouncement(announcement.copy(photos = emptyList()))
        }
    }
}
