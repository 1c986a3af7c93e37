package com.solvovia.sdk.communication.messages.domain.model.messages

import java.io.File
import java.util.Date

/**
 * A photo message sent
 */
data class PhotoMessage(
    override val id: String,
    override val text: String,
    val photoId: String,
    val albumName: String,
    val photoFile: File?,
    val photoSource: String?,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    override val reply: String? = null,
    override val replyMessage: UserMessage? = null,
    override val selfDestructed: Boolean?,
) : UserMessage()
