/*
 * Passes date to SystemMessageRaw and reads HistoryDataRaw from the JSON key h.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class HistoryMessageRaw(
    date: Date,
    @SerializedName("h") val historyData: HistoryDataRaw
) : SystemMessageRaw(date)
