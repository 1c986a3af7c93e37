/*
 * Closed hierarchy of announcement photos that share id, url, width and height, so a when over its
 * two subclasses needs no else branch.
 */
package com.solvovia.sdk.users.domain.model.announcement

sealed class AnnouncementPhoto {
    abstract val id: String
    abstract val url: String
    abstract val width: Int
    abstract val height: Int

    /**
     * Only this variant carries isSuggestive.
     */
    data class FeedPhoto(
        override val id: String,
        override val url: String,
        override val width: Int,
        override val height: Int,
        val isSuggestive: Boolean,
    ) : AnnouncementPhoto()

    /**
     * The variant that Announcement.photos accepts.
     */
    data class ProfilePhoto(
        override val id: String,
        override val url: String,
        override val width: Int,
        override val height: Int,
    ) : AnnouncementPhoto()
}
