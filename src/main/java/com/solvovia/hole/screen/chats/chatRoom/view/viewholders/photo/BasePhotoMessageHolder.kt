/*
 * Binds one photo chat message into a recycled list row whose concrete views come from subclasses
 * through abstract properties. The adapter calls bind. It attaches click and long-click listeners
 * once, stores the item, starts a Glide load into the photo view, and fills the time, preview
 * badge and reply views. It then hands status rendering to the subclass through bindStatus. The
 * listeners read the stored item only when a click happens, so after a rebind they act on the
 * newest item.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.viewholders.photo

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.util.SimpleGlideListener
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.AttachmentProgressView
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import app.longclick.IndexMapper
import app.longclick.LongClickableViews
import app.longclick.ViewProvider
import transition.ImageTransitions

abstract class BasePhotoMessageHolder(
    view: View,
    private val onImageClick: (MessageListItem.User.Photo) -> Unit,
    private val onReplyMessageClick: (String) -> Unit,
    private val onMessageLongClick: (View, MessageListItem.User) -> Unit
) : RecyclerView.ViewHolder(view), ViewProvider, IndexMapper, LongClickableViews {

    // Click listeners are attached lazily on the first bind
    private var listenersPending = true

    /**
     * Latest bound item, writable only here; it is null until the first bind, so every click
     * handler does nothing before then.
     */
    protected var item: MessageListItem.User.Photo? = null
        private set

    protected abstract val swipeLayout: TimeSwipeLayout
    protected abstract val photoContainer: ViewGroup
    protected abstract val photoImage: ImageView
    protected abstract val attachmentProgressView: AttachmentProgressView
    protected abstract val timeView: TextView
    protected abstract val replyView: MessageReplyView
    protected abstract val verifiedView: View

    /**
     * These are getters rather than stored values because the abstract views are assigned by
     * subclass property initializers, which run only after this base constructor finishes.
     */
    override val view: View
        get() = photoContainer

    override val views: List<View>
        get() = listOf(
            itemView,
            photoContainer,
            photoImage,
            replyView
        )

    private fun setupListeners() {
        photoImage.setOnClickListener {
            // Taps on a photo whose item is not enabled are ignored.
            item?.takeIf { it.isEnabled }?.let {
                onImageClick.invoke(it)
            }
        }
        replyView.setOnClickListener {
            // Only messages that quote another message react, passing the quoted message's id.
            item?.replyItem?.let {
                onReplyMessageClick.invoke(it.id)
            }
        }

        // One listener is shared by every view in the list. It always reports itemView, not the
        // view pressed, and returns true so the long press is consumed even when no item is bound.
        val listener = View.OnLongClickListener {
            item?.let {
                onMessageLongClick.invoke(itemView, it)
            }
            true
        }

        views.forEach {
            it.setOnLongClickListener(listener)
        }
    }

    fun bind(item: MessageListItem.User.Photo, userItem: MessageListItem.UserMessageItem?) {
        // This runs here and not in the constructor because setupListeners reads abstract views
        // that subclass initializers fill only after this class is constructed.
        if (listenersPending) {
            setupListeners()
            listenersPending = false
        }

        this.item = item

        showImage(item)
        // The badge is visible exactly when isPreviewOnly is true, and gone otherwise.
        verifiedView.setVisibleOrGone(item.isPreviewOnly)
        timeView.text = item.time
        replyView.bind(item.replyItem)
        bindStatus(item, userItem)
    }

    abstract fun bindStatus(item: MessageListItem.User.Photo, userItem: MessageListItem.UserMessageItem?)

    private fun showImage(item: MessageListItem.User.Photo) {
        // This is reset on every bind because a recycled row may have hidden it for an earlier
        // message.
        attachmentProgressView.setVisibleOrGone(true)

        with (itemView.context) {
            // Shown while the photo loads, on error and when there is no photo
            val progressDrawable = ColorDrawable(ContextCompat.getColor(this, R.color.almost_white))
            val photoUrl = item.photoUrl
            if (!photoUrl.isNullOrBlank()) {
                GlideApp.withContext(this)
                    .load(photoUrl)
                    .placeholder(progressDrawable)
                    .error(progressDrawable)
                    .transition(ImageTransitions.defaultTransition())
                    .listener(SimpleGlideListener(
                        onSuccess = {
                            if (item.status != MessageStatus.PENDING &&
                                item.status != MessageStatus.ERROR
                            ) {
                                // The progress view is hidden only after a successful load of a
                                // message that is neither PENDING nor ERROR. A failed load, or a
                                // pending or failed message, keeps it shown.
                                attachmentProgressView.setVisibleOrGone(false)
                            }
                        }
                    ))
                    .into(photoImage)
            } else {
                // This cancels any load still running on this recycled ImageView, so an earlier
                // message's photo cannot replace the placeholder set next.
                GlideApp.withContext(this).clear(photoImage)
                photoImage.setImageDrawable(progressDrawable)
            }
        }

    }

    /**
     * This returns whatever swipeLayout.setOffset gives for the index.
     */
    override fun mapIndex(index: Int): Int = swipeLayout.setOffset(index)
}
