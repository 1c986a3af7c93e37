/*
 * Passes date to SystemMessageRaw and reads FailedDataRaw from the JSON key f.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class FailedMessageRaw(
    date: Date,
    @SerializedName("f") val failedData: FailedDataRaw
) : SystemMessageRaw(date)
