/*
 * Wire form of a read receipt: the sender is read from "u" and the last read date from "rt".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class ReadMessageRaw(
    date: Date,
    @SerializedName("u") val senderId: String,
    @SerializedName("rt") val lastReadMessageDate: Date
) : SystemMessageRaw(date)
