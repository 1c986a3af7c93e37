/*
 * Shared binding for location messages in the chat list, with incoming and outgoing subclasses
 * supplying the concrete views. bind() attaches click listeners once, records the item, fills the
 * map, time and reply views, then hands off to the subclass's bindItem(). Listeners never capture
 * an item; they read currentItem when fired, so a recycled holder always acts on its latest
 * message.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.viewholders.location

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.longclick.ViewProvider
import app.longclick.IndexMapper
import app.longclick.LongClickableViews
import com.solvovia.hole.common.view.UserMapView
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout

abstract class BaseLocationMessageHolder(
    view: View,
    private val onReplyMessageClick: (id: String) -> Unit,
    private val onMessageLongClick: (View, MessageListItem.User) -> Unit
) : RecyclerView.ViewHolder(view),
    ViewProvider,
    IndexMapper,
    LongClickableViews {

    /**
     * The container is the view exposed through ViewProvider.
     */
    override val view: View
        get() = container

    /**
     * This list is read on each access, so it reflects the subclass's views; attachListeners()
     * gives every view in it the same long-click handler.
     */
    override val views: List<View>
        get() = listOf(itemView, container, mapView, replyView)

    /**
     * Set on every bind and read by the listeners at click time; null until the first bind, so
     * earlier clicks do nothing.
     */
    protected var currentItem: MessageListItem.User.Location? = null
        private set
    /**
     * Listeners wait for the first bind because subclass view properties are only initialized
     * after this base constructor has run.
     */
    private var shouldAttachListeners = true

    protected abstract val container: ViewGroup
    protected abstract val mapView: UserMapView
    protected abstract val replyView: MessageReplyView
    protected abstract val timeView: TextView
    protected abstract val swipeLayout: TimeSwipeLayout

    fun bind(item: MessageListItem.User.Location, statusInfo: MessageListItem.UserMessageItem?) {
        if (shouldAttachListeners) {
            attachListeners()
            shouldAttachListeners = false
        }

        currentItem = item

        // Without a location, the map is hidden and its clicks are disabled.
        if (item.hasLocation) {
            mapView.visibility = View.VISIBLE
            mapView.showLocation(item.location.lat, item.location.lng)
            mapView.setClickEnabled(item.isEnabled)
        } else {
            // INVISIBLE rather than GONE keeps the map's space in the layout.
            mapView.visibility = View.INVISIBLE
            mapView.setClickEnabled(false)
        }

        timeView.text = item.time
        replyView.bind(item.replyItem)

        bindItem(item, statusInfo)
    }

    private fun attachListeners() {
        replyView.setOnClickListener {
            currentItem?.replyItem?.let { onReplyMessageClick(it.id) }
        }

        val onLongClickListener = View.OnLongClickListener {
            currentItem?.let {
                onMessageLongClick(itemView, it)
            }
            // Returning true consumes the long press even when no item is bound yet.
            true
        }
        views.forEach {
            it.setOnLongClickListener(onLongClickListener)
        }
    }

    override fun mapIndex(index: Int): Int {
        // Index mapping is delegated to the swipe layout, and its setOffset result is returned as
        // the mapped index.
        return swipeLayout.setOffset(index)
    }

    /**
     * Called at the end of bind(), after the shared views are filled, so subclasses can add status
     * details.
     */
    abstract fun bindItem(item: MessageListItem.User.Location, statusInfo: MessageListItem.UserMessageItem?)
}
