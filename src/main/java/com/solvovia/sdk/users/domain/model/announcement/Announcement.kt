/*
 * Models an announcement with optional text, a published flag and photos typed as ProfilePhoto, so
 * FeedPhoto entries cannot be stored.
 */
package com.solvovia.sdk.users.domain.model.announcement

data class Announcement(
    val id: String,
    val text: String?,
    val photos: List<AnnouncementPhoto.ProfilePhoto>,
    val isPublished: Boolean,
) {
    companion object {
        /**
         * One shared placeholder instance, unpublished and without text or photos.
         */
        val EMPTY = Announcement(
            id = "first",
            text = null,
            photos = emptyList(),
            isPublished = false
        )
    }
}
