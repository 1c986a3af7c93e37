/*
 * Base view holder for destroyed chat messages. On every bind it draws the reply preview, a
 * destroyed label whose icon and text depend on whether the item is a photo, and the time, and
 * then hands off to the subclass's bindContent. Subclasses supply the views. The reply and
 * long-click listeners read the current item when clicked, so one set of listeners serves every
 * rebind. It also exposes the bubble as its single view, three long-clickable views, and an index
 * mapping through the swipe layout.
 */
package chatroom.destroyed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.longclick.IndexMapper
import app.longclick.LongClickableViews
import app.longclick.ViewProvider
import com.solvovia.common.util.setCompoundDrawable
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout
import android.view.ViewGroup

abstract class MessageViewHolder(
    view: View,
    private val onReplyMessageClick: (String) -> Unit,
    private val onMessageLongClick: (View, MessageListItem.User) -> Unit
) : RecyclerView.ViewHolder(view), ViewProvider, IndexMapper, LongClickableViews {

    /**
     * Listener setup waits for the first bind instead of init, because the abstract views are only
     * initialized after the base constructor has run.
     */
    private var firstBind = true

    protected abstract val swipeLayout: TimeSwipeLayout
    protected abstract val replyView: MessageReplyView

    protected abstract val destroyedMessageText: AppCompatTextView

    protected abstract val timeView: TextView
    protected abstract val bubbleContainer: ViewGroup
    private var currentItem: MessageListItem.User? = null

    private fun bindClickListeners() {
        replyView.setOnClickListener {
            currentItem?.replyItem?.let { replyItem -> onReplyMessageClick(replyItem.id) }
        }
        val onLongClick = View.OnLongClickListener { _ ->
            currentItem?.let { onMessageLongClick(itemView, it) }
            // Returning true consumes the long click.
            true
        }
        views.forEach { view -> view.setOnLongClickListener(onLongClick) }
    }

    fun bind(item: MessageListItem.User) {
        if (firstBind) {
            bindClickListeners()
            firstBind = false
        }
        currentItem = item

        replyView.bind(item.replyItem)

        // A photo gets the ring drawable and photo text; any other item gets no leading drawable
        // and the generic message text.
        val (drawableRes, textRes) = when (currentItem) {
            is MessageListItem.User.Photo -> {
                R.drawable.ic_destroyed_ring_photo to R.string.photo_destroyed
            }
            else -> null to R.string.message_destroyed
        }
        destroyedMessageText.setCompoundDrawable(drawableRes, R.drawable.ic_hole, R.color.black)
        destroyedMessageText.setText(textRes)

        timeView.text = item.time
        bindContent(item)
    }

    abstract fun bindContent(item: MessageListItem.User)

    //<editor-fold desc="ViewProvider, IndexMapper, LongClickableViews">
    override val view: View
        get() = bubbleContainer

    override val views: List<View>
        get() = listOf(itemView, bubbleContainer, replyView)

    /**
     * Each index is mapped to whatever the swipe layout's setOffset returns.
     */
    override fun mapIndex(index: Int): Int = swipeLayout.setOffset(index)
    //</editor-fold>
}
