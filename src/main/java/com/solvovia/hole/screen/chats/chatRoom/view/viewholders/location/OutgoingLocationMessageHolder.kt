/*
 * Location message holder for outgoing messages, adding send progress and status on top of the
 * shared base binding. Views come from an AttachmentMessageBinding, and both resend paths read
 * currentItem when triggered.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.viewholders.location

import android.view.View
import android.widget.TextView
import app.binding.AttachmentMessageBinding
import chatroom.viewholders.OutgoingStatusBinder
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.common.view.CorneredViewGroup
import com.solvovia.hole.common.view.UserMapView
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus

class OutgoingLocationMessageHolder(
    private val binding: AttachmentMessageBinding,
    private val statusDescriptionShower: OutgoingStatusBinder,
    onResendClick: (messageId: String) -> Unit,
    onReplyMessageClick: (id: String) -> Unit,
    onMessageLongClick: (View, MessageListItem.User) -> Unit
) : BaseLocationMessageHolder(
    view = binding.rootView,
    onReplyMessageClick = onReplyMessageClick,
    onMessageLongClick = onMessageLongClick
) {
    /**
     * Getters read the binding on every access instead of storing fields, so they already work
     * during the base constructor.
     */
    override val container: CorneredViewGroup
        get() = binding.avatarContainer
    override val replyView: MessageReplyView
        get() = binding.replyView
    override val timeView: TextView
        get() = binding.timeText
    override val swipeLayout: TimeSwipeLayout
        get() = binding.timeSwipeLayout

    override val mapView: UserMapView
        get() = binding.userMap

    init {
        // A title tap resends only when the bound message's status is ERROR; otherwise it does
        // nothing.
        binding.titleText.setOnClickListener {
            currentItem?.let {
                if (it.status == MessageStatus.ERROR) onResendClick(it.messageId)
            }
        }
        // Unlike the title tap, this listener resends whenever the progress view invokes it,
        // without checking the status.
        binding.progressView.listener = { currentItem?.let { onResendClick(it.messageId) } }
    }

    private fun updateSendingProgress(item: MessageListItem.User.Location) {
        // The progress view shows only while the item has no location yet, and switches to its
        // failed state on ERROR.
        binding.progressView.setVisibleOrGone(!item.hasLocation)
        binding.progressView.isLoadingFailed = item.status == MessageStatus.ERROR
    }

    override fun bindItem(
        item: MessageListItem.User.Location,
        statusInfo: MessageListItem.UserMessageItem?
    ) {
        updateSendingProgress(item)

        // The status binder writes the delivery status into titleText, which is also the resend
        // tap target.
        statusDescriptionShower.bindStatus(binding.titleText, item, statusInfo)
    }
}
