/*
 * Passes channel to Payload and reads a MessageRaw from the key message.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class MessagePayload(
    channel: String,
    @SerializedName("message") val message: MessageRaw
) : Payload(channel)
