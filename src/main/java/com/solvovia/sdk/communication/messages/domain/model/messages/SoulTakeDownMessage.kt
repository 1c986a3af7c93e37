package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.users.domain.model.TakeDownState
import java.util.Date

/**
 * userId was banned or frozen; a null state means that the take-down was lifted.
 */
data class SoulTakeDownMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    val userId: String,
    val takeDownState: TakeDownState?
) : CustomUserMessage()
