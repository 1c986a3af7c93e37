/*
 * Wraps the SDK's announcement API for the current user and forwards each call as is. Only
 * addPhoto and setAnnouncement run inside tryMapException, which turns a 400 server error with a
 * known alias into an app exception and rethrows anything else unchanged.
 */
package com.solvovia.common.data.currentUser

import android.net.Uri
import com.solvovia.common.exceptions.CantSetAnnouncementException
import com.solvovia.common.exceptions.NudePhotoException
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.users.domain.model.announcement.Announcement
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto

class AnnouncementRemoteSource(private val sdk: SoulSdk) {

    /**
     * The cast sits outside tryMapException, so a result of any other AnnouncementPhoto type
     * throws ClassCastException without mapping.
     */
    suspend fun addPhoto(image: Uri): AnnouncementPhoto.ProfilePhoto =
        sdk.users.announcement.tryMapException {
            addPhoto(
                image
            )
        } as AnnouncementPhoto.ProfilePhoto

    suspend fun deletePhoto(photoId: String) =
        sdk.users.announcement.deletePhoto(
            photoId
        )

    suspend fun getAnnouncement2(): Announcement =
        sdk.users.announcement.getAnnouncement()

    suspend fun setAnnouncement(text: String) =
        sdk.users.announcement.tryMapException {
            setAnnouncementText(
                text
            )
        }

    suspend fun publish() =
        sdk.users.announcement.publish()

    suspend fun unPublish() =
        sdk.users.announcement.unPublish()

    /**
     * The block runs with the SDK object as its receiver. Catching Exception also catches
     * CancellationException, which mapException returns unchanged, so it is rethrown as it was.
     */
    private suspend fun <R, T> R.tryMapException(block: suspend R.() -> T): T =
        try {
            block()
        } catch (e: Exception) {
            throw mapException(e)
        }

    // Turns known server validation errors into app-specific exceptions
    private fun mapException(exception: Exception): Exception {
        return if (exception is SoulApiException) {
            when (exception.httpCode) {
                400 -> {
                    // For example, httpCode 400 with alias text_forbidden_words gives
                    // CantSetAnnouncementException wrapping the original. A null info, another
                    // alias or another code keeps the original.
                    when (exception.info?.alias) {
                        "prohibited_content" -> NudePhotoException(exception)
                        "validation_error", "text_forbidden_words" -> CantSetAnnouncementException(
                            exception
                        )
                        else -> exception
                    }
                }
                else -> exception
            }
        } else {
            exception
        }
    }
}
