/*
 * Holder for outgoing text messages. Building on the base binding, it adds tap-to-resend on the
 * status view and the message text, and it renders the status after each bind. Its click handlers
 * read the item stored by the base class at the moment of the tap, so a recycled holder resends
 * the message it currently shows. Its bindContent passes the status view and the item to the
 * injected binder, then dims the content while the message is pending.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.viewholders.text

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.OutgoingTextMessageBinding
import chatroom.viewholders.OutgoingStatusBinder
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus

class OutgoingTextMessageHolder(
    private val binding: OutgoingTextMessageBinding,
    private val statusDescriptionShower: OutgoingStatusBinder,
    onWebLinkClick: (String) -> Unit,
    onResendClick: (String) -> Unit,
    onReplyMessageClick: (String) -> Unit,
    onMessageLongClick: (View, MessageListItem.User) -> Unit,
) : BaseTextMessageHolder(
    binding.root,
    onWebLinkClick,
    onReplyMessageClick,
    onMessageLongClick
) {

    init {
        // This uses the binding directly because the property initializers below have not run yet
        // when this init block executes.
        listOf(binding.messageStatus, binding.outgoingMessageText).forEach { view ->
            view.setOnClickListener {
                // A tap before the first bind finds no item and does nothing.
                val messageItem = getCurrentItem() ?: return@setOnClickListener
                // Taps on messages in any status other than ERROR are ignored.
                if (messageItem.status == MessageStatus.ERROR) {
                    onResendClick(messageItem.messageId)
                }
            }
        }
    }

    private val messageContainer: ViewGroup = binding.messageContainer
    private val replyView: MessageReplyView = binding.replyView
    private val timeView: TextView = binding.tvTime
    private val timeSwipeLayout: TimeSwipeLayout = binding.swipeLayout
    private val messageText: AppCompatTextView = binding.outgoingMessageText

    override fun getMessageContainer(): ViewGroup = messageContainer

    override fun getMessageView(): AppCompatTextView = messageText

    override fun getReplyView(): MessageReplyView = replyView

    override fun getTimeView(): TextView = timeView

    override fun getTimeSwipeLayout(): TimeSwipeLayout = timeSwipeLayout

    override fun bindContent(
        messageItem: MessageListItem.User.Text,
        position: MessageListItem.UserMessageItem?
    ) {
        statusDescriptionShower.bindStatus(binding.messageStatus, messageItem, position)
        // For example, PENDING yields 0.5f and any other status yields 1f, so a recycled holder
        // that showed a pending message returns to full opacity.
        val alpha = when (messageItem.status) {
            MessageStatus.PENDING -> 0.5f
            else -> 1f
        }
        // The alpha is written only when it differs from the current value, so a rebind with the
        // same status leaves the view untouched.
        if (binding.contentLayout.alpha != alpha) {
            binding.contentLayout.alpha = alpha
        }
    }
}
