/*
 * Concrete holder for incoming text messages. It reads each view from the generated binding once,
 * at construction, and hands those views to the base class through its accessor overrides. Its
 * bindContent is empty, so binding an incoming message does only what the base bind does, with no
 * status or extra content.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.viewholders.text

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.IncomingTextMessageBinding
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout

class IncomingTextMessageHolder(
    binding: IncomingTextMessageBinding,
    onWebLinkClick: (String) -> Unit,
    onReplyMessageClick: (String) -> Unit,
    onMessageLongClick: (View, MessageListItem.User) -> Unit,
) : BaseTextMessageHolder(
    binding.root,
    onWebLinkClick,
    onReplyMessageClick,
    onMessageLongClick
) {

    /**
     * Cached from the binding once, so the accessors return the same view instance on every bind.
     */
    private val messageContainer: ViewGroup = binding.messageContainer
    private val replyView: MessageReplyView = binding.replyView
    private val timeView: TextView = binding.tvTime
    private val timeSwipeLayout: TimeSwipeLayout = binding.swipeLayout
    private val messageText: AppCompatTextView = binding.incomingMessageText

    override fun getMessageContainer(): ViewGroup = messageContainer

    override fun getMessageView(): AppCompatTextView = messageText

    override fun getReplyView(): MessageReplyView = replyView

    override fun getTimeView(): TextView = timeView

    override fun getTimeSwipeLayout(): TimeSwipeLayout = timeSwipeLayout

    /**
     * This is left empty on purpose: incoming messages have no per-item content beyond the base
     * binding.
     */
    override fun bindContent(
        messageItem: MessageListItem.User.Text,
        position: MessageListItem.UserMessageItem?
    ) {
    }
}
