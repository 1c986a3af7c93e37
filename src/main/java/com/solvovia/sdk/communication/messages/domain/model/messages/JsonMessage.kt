package com.solvovia.sdk.communication.messages.domain.model.messages

import com.google.gson.JsonElement

/**
 * A received frame of no known kind, kept as its raw JSON.
 */
data class JsonMessage(
    val json: JsonElement,
    override val messageInfo: MessageInfo,
    val status: MessageStatus
) : Message()
