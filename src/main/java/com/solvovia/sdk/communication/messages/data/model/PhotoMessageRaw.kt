/*
 * Wire form of a photo user message. Gson reads the photo id from "p" and the album name from
 * "pa", and these and the source may be null. The shared fields go to UserMessageRaw.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class PhotoMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    @SerializedName("p") val photoId: String?,
    @SerializedName("pa") val albumName: String?,
    val source: String?,
    reply: String? = null,
    selfDestructed: Boolean?
) : UserMessageRaw(
    date = date, senderId = senderId, id = id, text = text, reply = reply, selfDestructed = selfDestructed)
