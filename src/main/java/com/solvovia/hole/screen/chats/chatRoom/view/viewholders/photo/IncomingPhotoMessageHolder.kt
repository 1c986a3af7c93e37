/*
 * Shows photo messages from other users by mapping the views of an ImageMessageBinding onto the
 * abstract views of BasePhotoMessageHolder. The base class's bind drives loading, clicks and long
 * clicks. Status rendering is left empty, so incoming photos get no status text, and the click
 * callbacks pass straight through to the base.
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
import app.binding.ImageMessageBinding

class IncomingPhotoMessageHolder(
    binding: ImageMessageBinding,
    onImageClick: (MessageListItem.User.Photo) -> Unit,
    onReplyMessageClick: (String) -> Unit,
    onMessageLongClick: (View, MessageListItem.User) -> Unit
) : BasePhotoMessageHolder(binding.rootView, onImageClick, onReplyMessageClick, onMessageLongClick) {

    /**
     * This also serves as the view reported by the base's view property and as one of its
     * long-clickable views.
     */
    override val photoContainer: CorneredViewGroup = binding.avatarContainer
    override val replyView: MessageReplyView = binding.replyView
    override val timeView: TextView = binding.timeText
    override val swipeLayout: TimeSwipeLayout = binding.swipeContent
    override val photoImage: ImageView = binding.imageView
    override val attachmentProgressView: AttachmentProgressView = binding.progressView
    override val verifiedView: ImageView = binding.thumbView

    /**
     * This does nothing, so bind leaves every status-related view of this layout as the layout
     * defines it.
     */
    override fun bindStatus(item: MessageListItem.User.Photo, userItem: MessageListItem.UserMessageItem?) {

    }
}
