package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * When messages were read, up to [lastReadMessageDate]
 */
data class ReadMessage(
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val lastReadMessageDate: Date
) : SystemMessage()
