/*
 * Wire request: method and payload are serialized, while the transient responseType only selects
 * the reply's parse class.
 */
package com.solvovia.sdk.rpc.data

import com.google.gson.annotations.SerializedName

internal class RPCRequestRaw(
    @SerializedName("method")
    val method: String,
    @SerializedName("payload")
    val payload: Any,
    @Transient
    val responseType: Class<out RPCResponseRaw>
)
