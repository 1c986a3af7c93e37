/*
 * Tells DiffUtil how to match and compare chat list items. Chat rows match by chat id plus channel
 * name, Empty and Loading rows match any row of the same kind, and mixed pairs never match.
 */
package chatlist

import androidx.recyclerview.widget.DiffUtil
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListItem

class ChatItemDiffCallback : DiffUtil.ItemCallback<ChatListItem>() {
    override fun areContentsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean {
        // Two ChatInfo items are always reported as changed, so each matched chat row is rebound;
        // ChatListViewHolder then skips view updates when the mapped UI model is equal.
        return if (oldItem is ChatListItem.ChatInfo && newItem is ChatListItem.ChatInfo) {
            false
        } else {
            oldItem == newItem
        }
    }

    override fun areItemsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean {
        return if (oldItem is ChatListItem.ChatInfo && newItem is ChatListItem.ChatInfo) {
            oldItem.chat.chat.id == newItem.chat.chat.id &&
                    oldItem.chat.chat.channelName == newItem.chat.chat.channelName
        } else {
            (oldItem is ChatListItem.Empty && newItem is ChatListItem.Empty) ||
                    (oldItem is ChatListItem.Loading && newItem is ChatListItem.Loading)
        }
    }
}
