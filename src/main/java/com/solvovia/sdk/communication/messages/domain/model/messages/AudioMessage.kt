/*
 * Models an audio user message by stored audio id and duration, with an optional local file. The
 * internal constructor limits creation to this module; MessageCreator leaves audioFile null.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.io.File
import java.util.Date

data class AudioMessage internal constructor(
        override val id: String,
        override val text: String,
        val audioId: String,
        val audioFile: File?,
        val duration: Int,
        override val date: Date,
        override val senderId: String,
        override val messageInfo: MessageInfo,
        override val status: MessageStatus,
        override val reply: String? = null,
        override val replyMessage: UserMessage? = null
) : UserMessage()
