package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Corresponds to a JSON object like this:
 * {
 * "t": 1236140163,
 * "u": "user123",
 * "message_id": "123"
 * "open": true
 * }
 * Here [date] is a message time, [senderId] is a sender ID, [id] is a
 * ID of the message expired and [open] is [true], which means that self
 * destructed message was opened
 */
public class SelfDestructedViewedMessageRaw(
    date: Date,
    @SerializedName("u") val senderId: String,
    @SerializedName("message_id")
    val id: String,
    @SerializedName("open") private val open: Boolean = true
) : SystemMessageRaw(date)
