/*
 * System message whose acknowledgment payload is read by Gson from the "a" field, alongside the
 * date it passes to SystemMessageRaw.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class AcknowledgmentMessageRaw(
    date: Date,
    @SerializedName("a") val acknowledgmentData: AcknowledgmentDataRaw
) : SystemMessageRaw(date)
