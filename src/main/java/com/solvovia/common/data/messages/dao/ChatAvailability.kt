/*
 * Reports a chat usable only when it is unexpired and both its first listed participant and the
 * current user are active.
 */
package com.solvovia.common.data.messages.dao

import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.communication.chats.domain.model.Chat

fun Chat.isAvailable(): Boolean {
    // A zero expiry time or a validated freeze time both count as unexpired; otherwise expiry is
    // compared with the server date.
    val notExpired = expiresTime.time == 0L ||
            freezeTimeValidated != null ||
            expiresTime.after(SoulDateProvider.serverDate())
    // An empty participant list yields null here, which makes the chat unavailable.
    val isOtherActive = participants.firstOrNull()?.status == "active"
    val isMeActive = myStatus == "active"
    return notExpired && isOtherActive && isMeActive
}
