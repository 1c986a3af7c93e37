/*
 * Chat state as seen by the current user, plus a freeze time checked against expiry.
 */
package com.solvovia.sdk.communication.chats.domain.model

import java.util.Date

data class Chat(
    val id: String,
    val myStatus: String,
    val myOpen: Boolean,
    val participants: List<Participant>,
    val expiresTime: Date,
    val createdTime: Date,
    val updatedTime: Date,
    val freezeTime: Date?,
    val clearedTime: Date?,
    val endTime: Date?,
    val channelName: String,
    val creator: String,
    val flags: Int,
    val label: String
) {
    val freezeTimeValidated: Date? = when {
        freezeTime == null -> null
        // A zero expiresTime skips this check; freeze 1000 with expiry 1000 gives null, while
        // freeze 999 keeps 999.
        expiresTime.time != 0L && freezeTime.time >= expiresTime.time -> null
        else -> freezeTime
    }
}
