/*
 * Carries a custom payload as a Gson JsonObject beside a free-form type string; both are held as
 * given, with no checks.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.google.gson.JsonObject
import java.util.Date

data class CustomJsonMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    val type: String,
    val data: JsonObject
) : CustomUserMessage()
