package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * sticker names the image within the sticker pack.
 */
data class StickerMessage(
    override val id: String,
    override val text: String,
    val sticker: String,
    val pack: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    override val reply: String? = null,
    override val replyMessage: UserMessage? = null
) : UserMessage()
