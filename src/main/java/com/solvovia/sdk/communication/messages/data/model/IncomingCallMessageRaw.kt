/*
 * Passes date to SystemMessageRaw; key u fills caller and key call fills callee, both as strings.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class IncomingCallMessageRaw(
    date: Date,
    @SerializedName("u") val caller: String,
    @SerializedName("call") val callee: String
) : SystemMessageRaw(date)
