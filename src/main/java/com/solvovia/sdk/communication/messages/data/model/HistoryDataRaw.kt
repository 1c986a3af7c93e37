/*
 * Gson maps u to senderId, d to deviceId and m to a nested UserMessageRaw.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class HistoryDataRaw(
    @SerializedName("u") val senderId: String,
    @SerializedName("d") val deviceId: String,
    @SerializedName("m") val message: UserMessageRaw
)
