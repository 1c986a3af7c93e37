/*
 * Fills the empty-chat row with an optional date title and a subtitle string. The subtitle is
 * chosen from the partner's gender and from whether this user created the chat.
 */
package chatroom.viewholders

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.sdk.R

class DateViewHolder(private val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun bind(item: MessageListItem.EmptyChat) {
        // The partner waits for the first message unless this user created the chat, which then
        // gets chat_no_message.
        val dateTextRes = getDateTextRes(item.isPartnerMale, !item.isChatCreator)
        // When the date is null, the title is hidden instead of cleared, so a recycled holder
        // keeps its old text behind the gone view.
        val hasDate = item.date != null
        if (hasDate) {
            binding.titleText.setText(item.date)
        }
        binding.titleText.setVisibleOrGone(hasDate)
        binding.subtitleText.setText(dateTextRes)
    }


    @StringRes
    private fun getStatusTextRes(isMale: Boolean): Int {
        return if (isMale) R.string.chat_activation_male else R.string.chat_activation_female
    }

    @StringRes
    private fun getDateTextRes(isMale: Boolean, isEnabled: Boolean): Int {
        // Example: a creator gets chat_no_message; a non-creator with a male partner gets
        // chat_activation_male.
        return if (isEnabled) getStatusTextRes(isMale) else R.string.chat_no_message
    }
}
