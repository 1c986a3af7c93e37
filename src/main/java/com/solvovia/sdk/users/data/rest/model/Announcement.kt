/*
 * Converts raw announcements and their photos into domain values; toAnnouncement calls
 * toProfilePhoto for each photo.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.users.domain.model.announcement.Announcement
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto

/**
 * A null photos list becomes an empty list.
 */
internal fun AnnouncementRaw.toAnnouncement() = Announcement(
    id = id,
    text = text,
    photos = photos?.map { it.toProfilePhoto() }.orEmpty(),
    isPublished = isPublished
)

internal fun ProfilePhotoRaw.toProfilePhoto() = AnnouncementPhoto.ProfilePhoto(
    id = id,
    url = url,
    width = width,
    height = height
)
