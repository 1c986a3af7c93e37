/*
 * One chat participant from REST; toParticipant maps it, reading contact's nickname and converting
 * user via toUser.
 */
package com.solvovia.sdk.communication.chats.data.rest.model

import com.solvovia.sdk.users.data.rest.model.UserRaw
import java.util.Date

internal class ParticipantRaw(
    val userId: String,
    val status: String,
    val open: Boolean,
    val contact: ContactName?,
    val online: Boolean?,
    val lastSeen: Date?,
    val user: UserRaw?
)
