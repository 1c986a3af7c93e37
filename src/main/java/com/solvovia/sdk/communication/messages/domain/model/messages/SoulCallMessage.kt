package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.calls.domain.model.CallMessageData
import java.util.Date

/**
 * A message carrying the data of a call between companions
 */
data class SoulCallMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    val callData: CallMessageData,
) : CustomUserMessage()
