package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Passes its arguments to UserMessageRaw in a different order: date, senderId, id, text,
 * reply.
 */
internal class CustomUserMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    @SerializedName("s") val customData: CustomMessageDataRaw,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
