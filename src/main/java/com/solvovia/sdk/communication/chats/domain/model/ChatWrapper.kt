/*
 * Pairs a chat with its last message, which may be null.
 */
package com.solvovia.sdk.communication.chats.domain.model

import com.solvovia.sdk.communication.messages.domain.model.messages.Message

data class ChatWrapper(
    val chat: Chat,
    val lastMessage: Message?
)
