/*
 * Holds one history entry: when it was sent, whether it was read, and the raw message, which
 * toMessage turns into a domain Message.
 */
package com.solvovia.sdk.communication.messages.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import java.util.Date

public data class MessageHistoryResponseItem(
    @SerializedName("sent_at") val sentAt: Date,
    @SerializedName("read_status") val isRead: Boolean,
    val message: MessageRaw
)
