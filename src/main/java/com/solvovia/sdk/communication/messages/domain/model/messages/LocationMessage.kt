/*
 * A user message that shares a location with its text; like the other user messages it may carry
 * reply and replyMessage, both null unless given.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.common.domain.model.Location
import java.util.Date

data class LocationMessage(
    override val id: String,
    override val text: String,
    val location: Location,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    override val reply: String? = null,
    override val replyMessage: UserMessage? = null
) : UserMessage()
