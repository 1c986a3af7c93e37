/*
 * Shows a request row's text: bold and in the light color for a contact-added item, plain for
 * every other kind.
 */
package chatroom.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding2
import app.styledtext.StyledTextBuilder
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.sdk.R

class MessageViewHolder(private val binding: FrameTextBinding2) : RecyclerView.ViewHolder(binding.rootView) {

    fun bind(item: MessageListItem.RequestItem) {
        binding.titleText.text =
            if (item is MessageListItem.RequestItem.ContactAdded) {
                // The styled builder needs a context, which is taken from the row's view.
                val context = itemView.context
                StyledTextBuilder.create(context)
                    .setBold(true)
                    .setTextColorRes(R.color.text_almost_white)
                    .buildStyledText(item.text)
            } else {
                item.text
            }
    }
}
