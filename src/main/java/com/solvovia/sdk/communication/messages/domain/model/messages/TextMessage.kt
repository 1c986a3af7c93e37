/*
 * Holds one text chat message with its sender, time, delivery status and an optional reply to an
 * earlier message.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * Leaves selfDestructed at the UserMessage default of null, since it overrides only the abstract
 * members.
 */
data class TextMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    override val reply: String? = null,
    override val replyMessage: UserMessage? = null
) : UserMessage()
