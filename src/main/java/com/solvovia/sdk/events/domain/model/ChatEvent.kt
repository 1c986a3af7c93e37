/*
 * Models a chat event: the shared Event fields plus the affected Chat and a last Message, which
 * may be null.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import java.util.Date

data class ChatEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val chat: Chat,
    val lastMessage: Message?
) : Event()
