/*
 * Passes channel to Payload and reads a MessageRaw from the key event.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class EventPayload(
    channel: String,
    @SerializedName("event") val event: MessageRaw
) : Payload(channel)
