package com.solvovia.sdk.communication.messages.domain.model.messages

/**
 * Service messages of a chat (read, delivery, typing, delete, ...), as opposed to UserMessage.
 */
sealed class SystemMessage : SoulMessage()
