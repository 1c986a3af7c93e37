package com.solvovia.sdk.communication.messages.domain.model.messages

/**
 * Root of every chat message, received or sent; messageInfo tells whether it is incoming.
 */
sealed class Message {
    abstract val messageInfo: MessageInfo
}
