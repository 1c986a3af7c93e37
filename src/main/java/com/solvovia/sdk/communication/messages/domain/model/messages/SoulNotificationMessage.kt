package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.notifications.domain.model.SoulNotification
import java.util.Date

/**
 * A notification from the service within the chat; type is the custom message type it came with.
 */
data class SoulNotificationMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    val type: String,
    val notification: SoulNotification
) : CustomUserMessage()
