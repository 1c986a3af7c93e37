/*
 * Abstract RecyclerView holder for one user text message, whose subclasses supply the concrete
 * container, time, swipe, reply and text views. On each bind it stores the item, sets the message
 * text, time and reply preview, then hands off to the subclass through bindContent. Click and
 * long-click listeners are installed once, on the first bind, and read the stored item when they
 * fire, so a recycled holder always reports its latest item. Call setupLinksBehaviour before bind,
 * because the link flag it stores decides how setMessageText applies the text.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.viewholders.text

import android.os.Build
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.longclick.IndexMapper
import app.longclick.LongClickableViews
import app.longclick.ViewProvider
import com.solvovia.common.util.TextViewClickMovement
import com.solvovia.common.util.setTextAsync
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout

abstract class BaseTextMessageHolder(
    view: View,
    private val onWebLinkClick: (String) -> Unit,
    private val onReplyMessageClick: (String) -> Unit,
    private val onMessageLongClick: (View, MessageListItem.User) -> Unit,
) : RecyclerView.ViewHolder(view), ViewProvider, IndexMapper, LongClickableViews {

    /**
     * Makes sure setupClickListeners runs only once per holder, even though bind runs again every
     * time the holder is recycled.
     */
    private var firstBind: Boolean = true
    /**
     * Stays null until the first bind, and the listeners do nothing while it is null.
     */
    private var currentItem: MessageListItem.User.Text? = null
    private var areLinksEnabled: Boolean = false

    protected abstract fun getMessageContainer(): ViewGroup

    protected abstract fun getTimeView(): TextView

    protected abstract fun getTimeSwipeLayout(): TimeSwipeLayout

    protected abstract fun getReplyView(): MessageReplyView

    protected abstract fun getMessageView(): AppCompatTextView

    protected fun getCurrentItem(): MessageListItem.User.Text? = currentItem

    override val view: View
        get() = getMessageContainer()

    /**
     * These four views all get the same long-click listener in setupClickListeners.
     */
    override val views: List<View>
        get() = listOf(itemView, getMessageContainer(), getMessageView(), getReplyView())

    override fun mapIndex(position: Int): Int {
        // Hands the position to the swipe layout and returns whatever value it computes.
        return getTimeSwipeLayout().setOffset(position)
    }

    fun setupLinksBehaviour(areLinksEnabled: Boolean) {
        this.areLinksEnabled = areLinksEnabled
        // The lambda captures the parameter's value at this call, so calling this method again
        // installs a new movement method with the new flag.
        getMessageView().movementMethod = TextViewClickMovement(getMessageView().context) { text, type ->
            if (areLinksEnabled && type == TextViewClickMovement.LinkType.WEB_URL) {
                onWebLinkClick(text)
            }
        }
    }

    protected open fun setupClickListeners() {
        val longClickListener = View.OnLongClickListener {
            getCurrentItem()?.let { onMessageLongClick(itemView, it) }
            // Returning true consumes the long press.
            true
        }
        getReplyView().setOnClickListener {
            // Fires only when the bound message has a reply, and passes that reply's id.
            getCurrentItem()?.replyItem?.let { onReplyMessageClick(it.id) }
        }
        views.forEach { it.setOnLongClickListener(longClickListener) }
    }

    fun bind(messageItem: MessageListItem.User.Text, position: MessageListItem.UserMessageItem?) {
        if (firstBind) {
            setupClickListeners()
            firstBind = false
        }

        // Stored before anything else is bound, so the listeners and bindContent see the new item.
        currentItem = messageItem

        setMessageText(messageItem.formattedText)
        getTimeView().text = messageItem.time

        getReplyView().bind(messageItem.replyItem)

        bindContent(messageItem, position)
    }

    abstract fun bindContent(
        messageItem: MessageListItem.User.Text,
        position: MessageListItem.UserMessageItem?,
    )

    private fun setMessageText(text: CharSequence) {
        val messageView = getMessageView()
        when {
            // Any one of these conditions sends the text through setTextAsync. A plain String,
            // disabled links or an SDK level below 28 never reaches the span check.
            !areLinksEnabled || text !is Spannable || (Build.VERSION.SDK_INT < 28) -> {
                messageView.setTextAsync(text)
            }
            else -> {
                val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
                // A Spannable that has no ClickableSpan is still set asynchronously. Only text
                // with at least one clickable span is assigned directly.
                if (spans.isEmpty()) {
                    messageView.setTextAsync(text)
                } else {
                    messageView.text = text
                }
            }
        }
    }

}
