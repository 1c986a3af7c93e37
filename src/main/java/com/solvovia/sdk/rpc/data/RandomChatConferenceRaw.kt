/*
 * Conference name plus string parameters, used by both events and state replies.
 */
package com.solvovia.sdk.rpc.data

import com.google.gson.annotations.SerializedName

data class RandomChatConferenceRaw(
    @SerializedName("name")
    val name: String,
    @SerializedName("params")
    val params: Map<String, String>
)
