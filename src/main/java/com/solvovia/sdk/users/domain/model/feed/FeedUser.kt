/*
 * Carries one user entry as shown in a feed, combining announcement text, profile attributes,
 * photos, reactions, status flags and location data.
 */
package com.solvovia.sdk.users.domain.model.feed

import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto
import java.util.Date

data class FeedUser(
    val id: String,
    val dateCreated: Date,

    val announcementId: String,
    val announcement: String,

    val gender: Gender,
    val sexuality: Sexuality,
    val inCouple: Boolean,
    val age: Int?,
    val height: Int?,

    val distance: Int?,

    val avatarUrl: String?,
    val photos: List<AnnouncementPhoto.FeedPhoto>?,

    val reactions: Reactions,

    val isRevoked: Boolean,
    val isIncognito: Boolean,
    val hasChat: Boolean,
    val isKoth: Boolean,

    val lastSeen: Date,
    val isOnline: Boolean,
    val city: City?
)
