package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Represents any message sent by any user (has [senderId])
 */
public sealed class UserMessageRaw(
    date: Date,
    @SerializedName("u")
    val senderId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("m")
    val text: String,
    @SerializedName("reply")
    val reply: String?,
    @SerializedName("self_destructed")
    val selfDestructed: Boolean? = null
) : SoulMessageRaw(date)
