/*
 * Gson model of an audio user message. It adds an audio id (from "au") and a duration to the
 * common user-message fields, and passes an optional reply through to UserMessageRaw.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class AudioMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    @SerializedName("au") val audioId: String,
    @SerializedName("duration") val duration: Int,
    reply: String? = null
) : UserMessageRaw(
    id = id,
    text = text,
    date = date,
    senderId = senderId,
    reply = reply
)
