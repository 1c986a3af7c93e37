package app.chat.adapter

import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus

/**
 * Status may be null, but a non-null string is always expected back.
 */
interface StatusDescriber {
    fun describeStatus(status: MessageStatus?, isIncoming: Boolean): String
}
