package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * userId cleared the chat history.
 */
data class HistoryClearedMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    val userId: String
) : CustomUserMessage()
