package com.solvovia.sdk.communication.messages.domain.model.messages

sealed class UserMessage : SoulMessage() {

    abstract val id: String

    abstract val text: String

    abstract val status: MessageStatus

    abstract val reply: String?

    abstract val replyMessage: UserMessage?

    var selfDestructed: Boolean? = null
        /**
         * Setter is private to UserMessage; subclasses and callers can only read it.
         */
        private set
}
