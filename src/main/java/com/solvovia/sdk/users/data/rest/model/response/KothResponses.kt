package com.solvovia.sdk.users.data.rest.model.response

import com.solvovia.sdk.media.data.rest.model.toAudio
import com.solvovia.sdk.users.data.rest.model.toFeedUser
import com.solvovia.sdk.users.domain.model.feed.KothResult

/**
 * competitorData exists only when feed_competitor is present, so a competitor_note without it is
 * dropped. Both users are mapped with isKoth = true.
 */
internal fun KothResponse.toKothResult() = KothResult(
    feedKoth = feedKoth?.toFeedUser(isKoth = true),
    competitorData = competitorKoth?.let {
        KothResult.CompetitorData(
            competitorKoth = competitorKoth.toFeedUser(isKoth = true),
            overthrownNote = competitorNote?.toKothOverthrownNote()
        )
    }
)

private fun KothOverthrownNoteRaw.toKothOverthrownNote(): KothResult.KothOverthrownNote =
    KothResult.KothOverthrownNote(
        targetUserId = targetUserId,
        message = message,
        audio = audio?.toAudio()
    )
