package com.solvovia.sdk.communication.messages.domain.model.messages

sealed class UserMessage : SoulMessage() {

    abstract val id: String

    abstract val text: String

    abstract val status: MessageStatus

    abstract val reply: String?

    abstract val replyMessage: UserMessage?

    /**
     * Only photo messages carry the flag; it is null for every other kind.
     */
    open val selfDestructed: Boolean? = null
}
