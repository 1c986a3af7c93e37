/*
 * Decides whether an outgoing message shows its status line. It shows only when the description is
 * non-blank and the comparator reports that the status needs updating against the previous item.
 * An error status uses the accent color and every other status uses the light text color.
 */
package chatroom.viewholders

import android.widget.TextView
import androidx.core.content.ContextCompat
import chat.roomitems.OutgoingStatusComparator
import com.solvovia.common.util.isVisible
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.sdk.R
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus

class OutgoingStatusBinder(
    private val statusChecker: OutgoingStatusComparator
) {
    fun bindStatus(
        statusView: TextView,
        outgoingItem: MessageListItem.UserMessageItem,
        previousItem: MessageListItem.UserMessageItem?
    ) {
        val statusText = outgoingItem.statusDescription
        val statusVisible =
            !statusText.isNullOrBlank() && statusChecker.isStatusUpdateRequired(outgoingItem, previousItem)
        // Visibility is toggled only on a change, which avoids redundant calls when rows rebind.
        if (statusView.isVisible() != statusVisible) statusView.setVisibleOrGone(statusVisible)
        if (statusVisible) {
            // Text and color are set only while the line is visible, so a hidden view keeps its
            // last values.
            statusView.setText(outgoingItem.statusDescription)
            val statusColor =
                if (outgoingItem.status == MessageStatus.ERROR) R.color.accent else R.color.text_almost_white
            statusView.setTextColor(ContextCompat.getColor(statusView.context, statusColor))
        }
    }
}
