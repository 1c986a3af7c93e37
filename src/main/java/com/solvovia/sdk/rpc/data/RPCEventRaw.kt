/*
 * Envelope of every server-pushed message: module and action select the event, and data holds its
 * payload.
 */
package com.solvovia.sdk.rpc.data

import com.google.gson.annotations.SerializedName

class RPCEventRaw(
    @SerializedName("module")
    val module: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("data")
    val data: Any?
)
