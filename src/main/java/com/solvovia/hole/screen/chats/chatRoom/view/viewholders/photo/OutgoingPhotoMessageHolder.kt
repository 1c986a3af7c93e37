/*
 * Shows photo messages sent by the current user, mapping an ImageAttachmentBinding onto the base
 * holder's abstract views and adding resend handling. Two resend paths are wired once at
 * construction, through the progress view and the title text, and both read the currently bound
 * item. After each bind the base calls bindStatus, which lets the OutgoingStatusBinder fill the
 * title text from the item and the user item.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.viewholders.photo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvovia.common.view.CorneredViewGroup
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.AttachmentProgressView
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import chatroom.viewholders.OutgoingStatusBinder
import app.binding.ImageAttachmentBinding

class OutgoingPhotoMessageHolder(
    private val binding: ImageAttachmentBinding,
    private val statusDescriptionShower: OutgoingStatusBinder,
    onImageClick: (MessageListItem.User.Photo) -> Unit,
    onResendClick: (String) -> Unit,
    onReplyMessageClick: (String) -> Unit,
    onMessageLongClick: (View, MessageListItem.User) -> Unit
) : BasePhotoMessageHolder(binding.rootView, onImageClick, onReplyMessageClick, onMessageLongClick) {

    override val photoContainer: CorneredViewGroup = binding.avatarContainer
    override val replyView: MessageReplyView = binding.replyView
    override val timeView: TextView = binding.timeText
    override val swipeLayout: TimeSwipeLayout = binding.timeSwipeLayout
    override val photoImage: ImageView = binding.imageView
    override val attachmentProgressView: AttachmentProgressView = binding.progressView
    override val verifiedView: ImageView = binding.thumbView

    /**
     * This block runs after the overriding properties above are assigned, so
     * attachmentProgressView is already set. Moving it above them would read an unassigned view.
     */
    init {
        // This resends whatever the item's status, unlike the title tap below.
        attachmentProgressView.listener = {
            item?.let {
                onResendClick(it.messageId)
            }
        }

        binding.titleText.setOnClickListener {
            // The title triggers a resend only for messages in ERROR status.
            item?.takeIf { it.status == MessageStatus.ERROR }?.let {
                onResendClick(it.messageId)
            }
        }
    }

    override fun bindStatus(item: MessageListItem.User.Photo, userItem: MessageListItem.UserMessageItem?) {
        statusDescriptionShower.bindStatus(binding.titleText, item, userItem)
    }
}
