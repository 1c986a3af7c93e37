/*
 * Shows a date header only when its date differs from the previous row's date, and collapses
 * repeated dates to zero height.
 */
package chatroom.viewholders

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem

class HeaderViewHolder(
    private val binding: FrameTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageListItem.Date, previousItem: MessageListItem?) {
        val requiredHeight = if (previousItem?.date != item.date) {
            // A collapsed header keeps its old text, since text is set only when the header is
            // shown.
            binding.titleText.text = item.date
            WRAP_CONTENT
        } else {
            0
        }

        // Height changes only when needed, and the relayout is posted so that it runs after the
        // current pass.
        val dateParams = itemView.layoutParams
        if (dateParams.height != requiredHeight) {
            dateParams.height = requiredHeight
            itemView.post { itemView.requestLayout() }
        }
    }
}
