package com.solvovia.sdk.communication.messages.data.model

import java.util.Date

/**
 * Corresponds to a JSON object like this:
 * {
 *     "t": 1236140163,
 *     "u": "user123",
 *     "m": "text",
 *     "sticker": "my_file_id",
 *     "pack": "my cool sticker pack 123"
 * }
 * Here [date] is a message time, [senderId] is a sender ID, [sticker] is sticker name in own
 * images [pack] is a sticker pack name, [text] is an empty string
 */
public class StickerMessageRaw(
    id: String,
    text: String = "",
    date: Date,
    senderId: String,
    val sticker: String,
    val pack: String,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
