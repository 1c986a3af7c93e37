/*
 * Pairs an optional feed user with optional competitor data, whose overthrown note may carry text,
 * audio or neither.
 */
package com.solvovia.sdk.users.domain.model.feed

import com.solvovia.sdk.media.domain.model.Audio

data class KothResult(
    val feedKoth: FeedUser?,
    val competitorData: CompetitorData?
) {
    data class CompetitorData(
        val competitorKoth: FeedUser,
        val overthrownNote: KothOverthrownNote?
    )

    data class KothOverthrownNote(
        val targetUserId: String,
        val message: String?,
        val audio: Audio?
    )
}
