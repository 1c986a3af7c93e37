/*
 * Passes date, senderId, id, text and reply to UserMessageRaw in that order, adding coordinates
 * from keys lat and lng.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class LocationMessageRaw(
    id: String,
    text: String,
    date: Date,
    senderId: String,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    reply: String? = null
) : UserMessageRaw(date, senderId, id, text, reply)
