/*
 * Holds one chat as read from a REST response; toChat turns it into the domain Chat and maps each
 * participant.
 */
package com.solvovia.sdk.communication.chats.data.rest.model

import com.solvovia.sdk.communication.messages.data.rest.model.response.MessageHistoryResponseItem
import java.util.Date

/**
 * clearedTime, freezeTime and endTime default to null, so Kotlin callers may leave them out.
 */
internal class ChatRaw(
    val id: String,
    val myStatus: String,
    val myOpen: Boolean,
    val participants: List<ParticipantRaw>,
    val createdTime: Date,
    val updatedTime: Date?,
    val expiresTime: Date,
    val clearedTime: Date? = null,
    val freezeTime: Date? = null,
    val endTime: Date? = null,
    val channelName: String,
    val creator: String,
    val flags: Int,
    val label: String?,
    val lastMessage: MessageHistoryResponseItem?
)
