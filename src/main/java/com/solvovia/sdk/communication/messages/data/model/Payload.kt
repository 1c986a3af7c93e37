/*
 * Sealed base for payloads, each carrying a channel name serialized as "channel".
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal sealed class Payload(@SerializedName("channel") val channel: String)
