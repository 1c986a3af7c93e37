/*
 * Gson maps the key id to id, u to senderId and r to error.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class FailedDataRaw(
    @SerializedName("id") val id: String,
    @SerializedName("u") val senderId: String,
    @SerializedName("r") val error: String
)
