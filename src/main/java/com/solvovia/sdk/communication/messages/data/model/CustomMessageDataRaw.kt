/*
 * Payload of a custom message: a type string from "t", which the mapper dispatches on, and an
 * arbitrary JSON object from "d".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal class CustomMessageDataRaw(
    @SerializedName("t") val type: String,
    @SerializedName("d") val data: JsonObject
)
