/*
 * View holder for an incoming destroyed message. It maps a swipe-time item binding's views onto
 * the base class's abstract slots, so the base bind does all the rendering.
 */
package chatroom.destroyed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.TimeSwipeItemBinding
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout

class IncomingDestroyedMessageViewHolder(
    binding: TimeSwipeItemBinding,
    onReplyMessageClick: (String) -> Unit,
    onMessageLongClick: (View, MessageListItem.User) -> Unit
) : MessageViewHolder(binding.root, onReplyMessageClick, onMessageLongClick) {

    /**
     * The bubble container also receives long clicks, because the base class registers its
     * listener on this view.
     */
    override val bubbleContainer: ViewGroup = binding.cardGroup
    override val replyView: MessageReplyView = binding.replyView
    override val timeView: TextView = binding.timeText
    override val swipeLayout: TimeSwipeLayout = binding.swipeView
    override val destroyedMessageText: AppCompatTextView = binding.messageText

    /**
     * Nothing is added here: the base bind has already set the reply preview, the destroyed label
     * and the time, and no status is shown.
     */
    override fun bindContent(item: MessageListItem.User) {
        // do nothing
    }
}
