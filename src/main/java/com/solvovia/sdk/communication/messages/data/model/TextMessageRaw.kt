package com.solvovia.sdk.communication.messages.data.model

import java.util.Date

/**
 * Corresponds to a JSON object like this:
 * {
 *     "t": 1236140163,
 *     "u": "user123",
 *     "m": "text"
 * }
 * Here [date] is a message time, [senderId] is a sender ID, [text] is text
 */
public class TextMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
