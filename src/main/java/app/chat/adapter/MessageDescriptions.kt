/*
 * Contract for the user-facing strings and resource ids that chat rows need: text for user
 * messages, users, senders, take-down states and history-cleared rows.
 */
package app.chat.adapter

import app.user.CurrentUser2
import chat.model.DirectChat
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.users.domain.model.TakeDownState

interface MessageDescriptions {
    fun describeUserMessage(message: UserMessage): String?
    fun describeUser(chat: DirectChat, user: CurrentUser2?): String
    /**
     * isIncoming lets the text depend on which side of the chat sent the message.
     */
    fun describeSender(chat: DirectChat, user: CurrentUser2?, isIncoming: Boolean): String
    fun getMessageResIdFor(message: UserMessage, isIncoming: Boolean): Int
    /**
     * Unlike getMessageResIdFor, this variant takes no direction flag.
     */
    fun getMessageResId(message: UserMessage): Int
    fun describeTakeDown(takeDownState: TakeDownState?): String
    /**
     * The text of a history-cleared row; isMyHistory when the current user cleared it.
     */
    fun describeAvailability(isMyHistory: Boolean): String
}
