package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Corresponds to a JSON object like this:
 * {
 *     "t": 1236140163,
 *     "u": "user123",
 *     "type": "typing"
 * }
 * Here [date] is a message time, [senderId] is a sender ID, [type] is the type of typing
 */
public class TypingMessageRaw(
    date: Date, @SerializedName("u") val senderId: String,
    @SerializedName("type") val type: String
) : SystemMessageRaw(date)
