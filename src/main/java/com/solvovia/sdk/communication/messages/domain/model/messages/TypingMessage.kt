/*
 * Marks that a sender is typing, as a system message with no id, text or status.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class TypingMessage(
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val type: String
) : SystemMessage()
