package app.chat.adapter

import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus

/**
 * A non-null string is always expected back.
 */
interface StatusDescriber {
    fun describeStatus(status: MessageStatus, isCompact: Boolean): String
}
