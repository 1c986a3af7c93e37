/*
 * View holder for an outgoing destroyed message. It maps a reply binding's views onto the base
 * class slots and, after the base bind, shows the item's status through the status binder.
 */
package chatroom.destroyed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ChatReplyBinding
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout
import chatroom.viewholders.OutgoingStatusBinder

class OutgoingDestroyedMessageViewHolder(
    private val binding: ChatReplyBinding,
    private val statusDescriptionShower: OutgoingStatusBinder,
    onReplyMessageClick: (String) -> Unit,
    onMessageLongClick: (View, MessageListItem.User) -> Unit
) : MessageViewHolder(binding.rootView, onReplyMessageClick, onMessageLongClick) {

    override val bubbleContainer: ViewGroup = binding.replyContainer
    override val replyView: MessageReplyView = binding.replyView
    override val timeView: TextView = binding.tvTime
    override val swipeLayout: TimeSwipeLayout = binding.timeSwipeLayout
    override val destroyedMessageText: AppCompatTextView = binding.outgoingDestroyedMessageText

    override fun bindContent(item: MessageListItem.User) {
        // previousItem is always null here, so the binder never receives a neighbouring message.
        statusDescriptionShower.bindStatus(
            binding.messageStatus,
            item,
            previousItem = null
        )
    }
}
