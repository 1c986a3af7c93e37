/*
 * Turns a FeedUserRaw into a domain FeedUser by converting gender and sexuality strings, photos,
 * reactions and city. Raw photos become FeedPhoto values. The two like flags become LIKE or NONE,
 * and the gift counts produce a GiftReaction.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.common.domain.model.toCity
import com.solvovia.sdk.users.domain.model.announcement.AnnouncementPhoto
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.GiftReaction
import com.solvovia.sdk.users.domain.model.feed.ReactionType
import com.solvovia.sdk.users.domain.model.feed.Reactions
import com.solvovia.sdk.users.domain.model.fromSoulGender
import com.solvovia.sdk.users.domain.model.fromSoulSexuality

import java.util.Date

/**
 * Missing reactions become NONE for both likes with no gift reaction, and a missing lastSeen
 * becomes the epoch, Date(0). isKoth is false unless the caller passes true.
 */
internal fun FeedUserRaw.toFeedUser(isKoth: Boolean = false) = FeedUser(
    id = id,
    dateCreated = dateCreated,
    announcementId = announcementId,
    announcement = announcement,
    gender = gender.fromSoulGender(),
    sexuality = sexuality.fromSoulSexuality(),
    inCouple = inCouple,
    age = age,
    height = height,
    distance = distance,
    avatarUrl = avatarUrl,
    photos = photos?.map {
        // The positional arguments are id, url, width, height and isSuggestive, with a missing
        // isSuggestive read as false. A null photos list stays null.
        AnnouncementPhoto.FeedPhoto(
            it.id, it.url, it.width, it.height, it.isSuggestive ?: false
        )
    },
    reactions = reactions?.let { raw ->
        Reactions(
            incoming = if (raw.incomingLike) ReactionType.LIKE else ReactionType.NONE,
            outgoing = if (raw.outgoingLike) ReactionType.LIKE else ReactionType.NONE,
            gifts = raw.giftReaction?.let { gift ->
                val isAllGiftsRead = gift.activeCount == 0 && gift.totalCount > 0
                // A gift is rejected when it has a total but none active, so activeCount 0 with
                // totalCount 3 gives true, while 0 and 0 gives false. An incoming gift reports
                // activeCount and any other type reports totalCount, so a non-incoming gift with
                // total 3 and active 1 counts 3.
                GiftReaction(
                    isIncoming = gift.type == "incoming",
                    isRejected = isAllGiftsRead,
                    count = if (gift.type == "incoming") gift.activeCount else gift.totalCount
                )
            }
        )
    } ?: Reactions(ReactionType.NONE, ReactionType.NONE, null),
    isRevoked = isRevoked,
    isIncognito = isIncognito,
    false,
    isKoth = isKoth,
    lastSeen = lastSeen ?: Date(0),
    isOnline = isOnline,
    city = city?.toCity()
)
