/*
 * Gson model of acknowledgment data, with the message id under "id" and the sender id under "u".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class AcknowledgmentDataRaw(
    @SerializedName("id") val id: String,
    @SerializedName("u") val senderId: String
)
