/*
 * Decides whether an outgoing chat message still needs its own status text, given the outgoing
 * message that follows it.
 */
package chat.roomitems

import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus

class OutgoingStatusComparator {

    fun isStatusUpdateRequired(
        outgoingItem: MessageListItem.UserMessageItem,
        next: MessageListItem.UserMessageItem?,
    ): Boolean {
        if (outgoingItem.status == MessageStatus.ERROR || next == null) return true
        if (outgoingItem.status == next.status) return false
        // A SENT and DELIVERED pair, in either order, counts as unchanged, so the earlier item
        // gets no text.
        if (outgoingItem.status == MessageStatus.SENT && next.status == MessageStatus.DELIVERED) return false
        if (outgoingItem.status == MessageStatus.DELIVERED && next.status == MessageStatus.SENT) return false
        return true
    }
}
