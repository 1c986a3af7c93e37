/*
 * Sealed base that sets reply and replyMessage to null for custom messages.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

sealed class CustomUserMessage : UserMessage() {
    override val reply: String? = null
    override val replyMessage: UserMessage? = null
}
