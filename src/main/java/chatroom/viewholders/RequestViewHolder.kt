/*
 * Binds a received-request row: tapping the title approves and tapping the subtitle declines. Both
 * listeners are set once and pass the request id stored by the latest bind.
 */
package chatroom.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeTextBinding
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem

class RequestViewHolder(
    private val binding: ThreeTextBinding,
    onApproveRequestClick: (String) -> Unit,
    onDeclineRequestClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    private var pendingId: String? = null

    init {
        binding.titleText.setOnClickListener { pendingId?.let { onApproveRequestClick.invoke(it) } }
        binding.subtitleText.setOnClickListener { pendingId?.let { onDeclineRequestClick.invoke(it) } }
    }

    fun bind(item: MessageListItem.RequestItem.Received) {
        pendingId = item.requestId
        // The request text goes into timeText, and one isEnabled value gates both actions
        // together.
        binding.timeText.setText(item.text)
        binding.titleText.isEnabled = item.isEnabled
        binding.subtitleText.isEnabled = item.isEnabled
    }
}
