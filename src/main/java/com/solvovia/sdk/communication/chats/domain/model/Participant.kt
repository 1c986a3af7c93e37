/*
 * One chat member's state; the presence fields and the linked user are nullable.
 */
package com.solvovia.sdk.communication.chats.domain.model

import com.solvovia.sdk.users.domain.model.User
import java.util.Date

data class Participant(
    val userId: String,
    val status: String,
    val open: Boolean,
    val contactName: String?,
    val isOnline: Boolean?,
    val lastSeen: Date?,
    val user: User?
)
