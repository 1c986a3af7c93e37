/*
 * Binds a sent-request row with a cancel button. The click listener is set once and reads the id
 * from the latest bind, so a recycled holder reports its current request.
 */
package chatroom.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.CancelItemBinding
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem

class CancelViewHolder(
    private val binding: CancelItemBinding,
    onCancelRequestClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Stays null until the first bind, so a click before then does nothing.
     */
    private var pendingId: String? = null

    init {
        binding.cancelButton.setOnClickListener { pendingId?.let { onCancelRequestClick.invoke(it) } }
    }

    fun bind(item: MessageListItem.RequestItem.Sent) {
        pendingId = item.requestId
        binding.messageText.setText(item.text)
        binding.cancelButton.isEnabled = item.isEnabled
    }
}
