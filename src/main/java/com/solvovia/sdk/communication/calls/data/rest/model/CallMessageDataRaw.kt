/*
 * Gson model of call message data, with user_from and user_to mapped to nullable fields.
 */
package com.solvovia.sdk.communication.calls.data.rest.model

import com.google.gson.annotations.SerializedName

internal class CallMessageDataRaw(
    @SerializedName("user_from")
    val from: String?,
    @SerializedName("user_to")
    val to: String?,
    val status: String,
    val duration: Int,
)
