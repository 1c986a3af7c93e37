/*
 * Raw reply shapes that share success and error. Because the hierarchy is sealed, mapToRPCResponse
 * can switch over it exhaustively with no else branch. The request's responseType decides which
 * subclass Gson builds.
 */
package com.solvovia.sdk.rpc.data

import com.google.gson.annotations.SerializedName

internal sealed class RPCResponseRaw {
    abstract val success: Boolean
    abstract val error: String?

    class GetStateResponseRaw(
        @SerializedName("success")
        override val success: Boolean,
        @SerializedName("error")
        override val error: String?,
        @SerializedName("data")
        val state: RandomChatStateDataRaw?
    ) : RPCResponseRaw()

    class BaseResponseRaw(
        @SerializedName("success")
        override val success: Boolean,
        @SerializedName("error")
        override val error: String?
    ) : RPCResponseRaw()
}
