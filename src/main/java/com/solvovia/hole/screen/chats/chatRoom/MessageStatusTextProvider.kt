/*
 * Turns each message status into a label from the context's string resources, for the chat
 * adapter's StatusDescriber interface.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.content.Context
import app.chat.adapter.StatusDescriber
import com.solvovia.hole.R
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus

class MessageStatusTextProvider(private val context: Context) : StatusDescriber {

    override fun describeStatus(status: MessageStatus, isCompact: Boolean): String =
        when (status) {
            MessageStatus.PENDING ->
                context.getString(R.string.chat_room_message_status_sending)
            // SENT and DELIVERED share one label, so a message moving between these two statuses
            // shows no visible change.
            MessageStatus.SENT, MessageStatus.DELIVERED ->
                context.getString(R.string.chat_room_message_status_sent)
            MessageStatus.READ -> context.getString(R.string.chat_room_message_status_read)
            // Only ERROR uses isCompact, choosing between two error strings. Every other status
            // ignores the flag.
            MessageStatus.ERROR ->
                if (isCompact) {
                    context.getString(R.string.chat_room_message_status_error2)
                } else {
                    context.getString(R.string.chat_room_message_status_error)
                }
        }
}
