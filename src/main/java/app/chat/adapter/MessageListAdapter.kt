/*
 * Feeds a chat room's paged MessageListItem list into a RecyclerView. getItemViewType turns each
 * item, by its subtype, direction and self-destruct state, into a layout resource id that doubles
 * as the view type. onCreateViewHolder inflates that layout and picks a holder, and
 * onBindViewHolder casts the holder back to the same type. An index of outgoing user messages is
 * rebuilt on every list swap and insertion, so that each row can be bound together with the next
 * outgoing message. Bound holders are kept in a set so that link, long-click and width changes
 * reach the rows on screen; recycling takes a holder out of the set and cancels its blink.
 */
package app.chat.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.AttachmentMessageBinding
import app.binding.CancelItemBinding
import app.binding.ChatReplyBinding
import app.binding.EmptyItemBinding
import app.binding.FrameTextBinding
import app.binding.FrameTextBinding2
import app.binding.ImageAttachmentBinding
import app.binding.ImageMessageBinding
import app.binding.IncomingTextMessageBinding
import app.binding.OutgoingTextMessageBinding
import app.binding.SingleTextBinding
import app.binding.SwipeMessageBinding
import app.binding.ThreeTextBinding
import app.binding.TimeSwipeItemBinding
import app.binding.TwoTextBinding
import app.longclick.IndexMapper
import app.longclick.LongClickableViews
import chat.roomitems.OutgoingStatusComparator
import chatroom.viewholders.CancelViewHolder
import chatroom.viewholders.DateViewHolder
import chatroom.viewholders.EmptyViewHolder
import chatroom.viewholders.HeaderViewHolder
import chatroom.destroyed.IncomingDestroyedMessageViewHolder
import chatroom.viewholders.MessageViewHolder
import chatroom.destroyed.OutgoingDestroyedMessageViewHolder
import chatroom.viewholders.OutgoingStatusBinder
import chatroom.viewholders.RequestViewHolder
import chatroom.viewholders.TextViewHolder
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.chatRoom.ItemBlinker
import com.solvovia.hole.screen.chats.chatRoom.MessageListItemDiffCallback
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.viewholders.location.IncomingLocationMessageHolder
import com.solvovia.hole.screen.chats.chatRoom.view.viewholders.location.OutgoingLocationMessageHolder
import com.solvovia.hole.screen.chats.chatRoom.view.viewholders.photo.IncomingPhotoMessageHolder
import com.solvovia.hole.screen.chats.chatRoom.view.viewholders.photo.OutgoingPhotoMessageHolder
import com.solvovia.hole.screen.chats.chatRoom.view.viewholders.text.IncomingTextMessageHolder
import com.solvovia.hole.screen.chats.chatRoom.view.viewholders.text.OutgoingTextMessageHolder
import kotlin.properties.Delegates

/**
 * The click lambdas are not called here; each one is handed to the holders built in
 * onCreateViewHolder.
 */
class MessageListAdapter(
    private val recyclerView: RecyclerView,
    private val onImageClick: (MessageListItem.User.Photo) -> Unit,
    private val onWebLinkClick: (String) -> Unit,
    private val onResendClick: (String) -> Unit,
    private val onReloadClick: (String) -> Unit,
    private val onMessageLongClick: (View, MessageListItem.User) -> Unit,
    private val onApproveRequestClick: (String) -> Unit,
    private val onDeclineRequestClick: (String) -> Unit,
    private val onCancelRequestClick: (String) -> Unit,
    private val onReplyMessageClick: (String) -> Unit
) : PagedListAdapter<MessageListItem, ViewHolder>(MessageListItemDiffCallback()) {

    /**
     * This is the last width given to computeMaxWidth, or 0 until that is first called; every
     * IndexMapper holder gets it on bind.
     */
    private var contentWidth = 0

    /**
     * This flag is written only by setLinksEnabled, so long clicks and links are always switched
     * together, and it is applied to each holder on bind.
     */
    private var longClickEnabled = true

    /**
     * Holders are added on every bind and removed in onViewRecycled. Because it is a set, binding
     * the same holder again adds no duplicate.
     */
    private val boundHolders = mutableSetOf<ViewHolder>()

    private val itemBlinker = ItemBlinker(recyclerView)

    /**
     * Only a real change triggers notifyDataSetChanged and a full rebind; assigning the same value
     * again does nothing.
     */
    var areLinksEnabled: Boolean by Delegates.observable(false) { _, old, new ->
        if (new != old) {
            notifyDataSetChanged()
        }
    }
        /**
         * Only setLinksEnabled assigns it from outside the property.
         */
        private set

    // Message id -> index of the outgoing message within pendingItems
    private val firstPositionByKey = mutableMapOf<String, Int>()
    /**
     * The outgoing UserMessageItems in list order. For a messageId m,
     * pendingItems[firstPositionByKey[m]] is that message.
     */
    private val pendingItems = mutableListOf<MessageListItem.UserMessageItem>()

    /**
     * Both collections are rebuilt from scratch by walking the whole current list. For [out A, in
     * B, out C] the result is firstPositionByKey {A:0, C:1} and pendingItems [A, C]. A repeated
     * messageId is stored again in pendingItems, and the map keeps its later index. Null
     * placeholders fail the is check and are skipped.
     */
    private fun rebuildIndex() {
        firstPositionByKey.clear()
        pendingItems.clear()
        var outgoingIndex = 0
        currentList?.forEachIndexed { _, item ->
            if (item is MessageListItem.UserMessageItem && !item.isIncoming) {
                firstPositionByKey[item.messageId] = outgoingIndex
                pendingItems.add(item)
                outgoingIndex++
            }
        }
    }

    /**
     * Taking the holder out of boundHolders stops later link toggles and width passes from
     * touching a view that no longer shows this row.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        boundHolders.remove(holder)
        itemBlinker.cancelBlink(holder)
    }

    /**
     * The index is rebuilt before the new list is bound. The observer is then attached to the new
     * PagedList so that later pages inserted into it also rebuild the index.
     */
    override fun onCurrentListChanged(previousList: PagedList<MessageListItem>?, currentList: PagedList<MessageListItem>?) {
        rebuildIndex()
        currentList?.addWeakCallback(null, dataObserver)
    }

    /**
     * Of the three callbacks, only onInserted does any work; changes and removals leave the index
     * and the rows as they are.
     */
    private val dataObserver = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) {
        }

        // The index is rebuilt first, so that any rebind caused below reads the updated
        // pendingItems.
        override fun onInserted(positionStart: Int, itemCount: Int) {
            rebuildIndex()
            // When items are inserted at the front, the row that used to be at 0 is now at
            // itemCount. For example, 3 items inserted into a list of 10 give a count of 13, and
            // position 3 is refreshed. The check skips this when there was no earlier row.
            if (positionStart == 0) {
                if (getItemCount() > itemCount) {
                    // The notify is posted to the thread's Handler, so it runs after the current
                    // insertion has been dispatched instead of inside it.
                    Handler().post { notifyItemChanged(itemCount) }
                }
            } else {
                // Refresh the closest outgoing message among the ten items before the inserted range.
                var found = false
                // count limits the scan to 10 items. With positionStart 4, only indices 3, 2, 1
                // and 0 are checked, and the loop also stops at the first outgoing User item it
                // finds.
                var count = 1
                var index = positionStart - 1
                while (index >= 0 && !found && count <= 10) {
                    when (val item = getItem(index)) {
                        is MessageListItem.User -> {
                            if (!item.isIncoming) {
                                found = true
                                // That row is rebound so that onBindViewHolder works out its next
                                // outgoing message again against the new index.
                                notifyItemChanged(index)
                            }
                        }
                        else -> Unit
                    }
                    ++count
                    --index
                }
            }
        }

        override fun onRemoved(position: Int, count: Int) {
        }
    }

    /**
     * One OutgoingStatusBinder instance is shared by every outgoing holder this adapter creates.
     */
    private val textLinkHelper = OutgoingStatusBinder(OutgoingStatusComparator())

    /**
     * The assignment to areLinksEnabled rebinds everything if the value changed. Long-click state
     * is then pushed straight to every holder still bound, and later binds pick up the new flag.
     */
    fun setLinksEnabled(isEnabled: Boolean) {
        areLinksEnabled = isEnabled
        this.longClickEnabled = isEnabled
        boundHolders.forEach {
            if (it is LongClickableViews) {
                it.setLongClickable(longClickEnabled)
            }
        }
    }

    /**
     * The width is stored for future binds. Each bound IndexMapper holder is then asked through
     * mapIndex, and the largest answer is returned. If they answer 120 and 300, the result is 300;
     * with no such holders it is 0.
     */
    fun computeMaxWidth(width: Int): Int {
        contentWidth = width

        var maxWidth = 0
        boundHolders.forEach {
            if (it is IndexMapper) {
                val computedWidth = it.mapIndex(contentWidth)
                if (computedWidth > maxWidth) {
                    maxWidth = computedWidth
                }
            }
        }
        return maxWidth
    }

    /**
     * The layout id is returned as the view type so that onCreateViewHolder can inflate it
     * directly. Several item kinds share item_chat_empty, and several request states share
     * item_chat_cancel_event. The when has no else branch, so a new MessageListItem subtype must
     * be added here before this compiles.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is MessageListItem.User.Text -> {
                if (item.isIncoming) {
                    R.layout.item_chat_reply_text
                } else {
                    R.layout.item_chat_outgoing_text
                }
            }
            is MessageListItem.User.Photo -> {
                if (item.isIncoming) {
                    if (item.isSelfDestructed) R.layout.item_chat_image_reply_destroyed
                    else R.layout.item_chat_image_reply
                } else {
                    if (item.isSelfDestructed) R.layout.item_chat_image_outgoing_destroyed
                    else R.layout.item_chat_image_outgoing
                }
            }
            is MessageListItem.User.Location -> {
                if (item.isIncoming) R.layout.item_chat_reply_location
                else R.layout.item_chat_outgoing_location
            }
            is MessageListItem.RequestItem.Sent -> R.layout.item_chat_cancel_request
            is MessageListItem.RequestItem.Received -> R.layout.item_chat_request_event
            is MessageListItem.RequestItem.Approved,
            is MessageListItem.RequestItem.Declined,
            is MessageListItem.RequestItem.Canceled,
            is MessageListItem.RequestItem.ContactAdded -> R.layout.item_chat_cancel_event
            is MessageListItem.Date -> R.layout.item_chat_date_header
            is MessageListItem.EmptyChat -> R.layout.item_chat_empty_swipe_item
            is MessageListItem.SoulNotification -> R.layout.item_chat_empty
            is MessageListItem.TakeDownNotification -> R.layout.item_chat_empty
            is MessageListItem.HistoryCleared,
            is MessageListItem.UnknownMessage -> R.layout.item_chat_single_text
            is MessageListItem.InvisibleMessage -> R.layout.item_chat_empty
        }
    }

    /**
     * Inflating with the parent but without attaching gives the view its layout params and leaves
     * the attaching to RecyclerView. Each id that getItemViewType returns needs a branch here; any
     * other id ends in the throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contentView = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_chat_date_header -> {
                val binding = FrameTextBinding.bind(contentView)
                HeaderViewHolder(binding)
            }
            R.layout.item_chat_outgoing_text -> {
                val binding = OutgoingTextMessageBinding.bind(contentView)
                val holder = OutgoingTextMessageHolder(
                    binding,
                    textLinkHelper,
                    onWebLinkClick,
                    onResendClick,
                    onReplyMessageClick,
                    onMessageLongClick
                )
                // Link behaviour is set once here, using the flag's value at creation time.
                holder.setupLinksBehaviour(areLinksEnabled)
                holder
            }
            R.layout.item_chat_outgoing_location -> {
                val binding = AttachmentMessageBinding.bind(contentView)
                OutgoingLocationMessageHolder(
                    binding,
                    textLinkHelper,
                    onResendClick,
                    onReplyMessageClick,
                    onMessageLongClick
                )
            }
            R.layout.item_chat_image_outgoing -> {
                val binding = ImageAttachmentBinding.bind(contentView)
                OutgoingPhotoMessageHolder(
                    binding,
                    textLinkHelper,
                    onImageClick,
                    onResendClick,
                    onReplyMessageClick,
                    onMessageLongClick
                )
            }
            R.layout.item_chat_image_outgoing_destroyed -> {
                val binding = ChatReplyBinding.bind(contentView)
                OutgoingDestroyedMessageViewHolder(
                    binding,
                    textLinkHelper,
                    onReplyMessageClick,
                    onMessageLongClick
                )
            }
            R.layout.item_chat_reply_text -> {
                val binding = IncomingTextMessageBinding.bind(contentView)
                val holder = IncomingTextMessageHolder(
                    binding,
                    onWebLinkClick,
                    onReplyMessageClick,
                    onMessageLongClick
                )
                // As with outgoing text, incoming text holders take the link flag only when they
                // are created.
                holder.setupLinksBehaviour(areLinksEnabled)
                holder
            }
            R.layout.item_chat_reply_location -> {
                val binding = SwipeMessageBinding.bind(contentView)
                IncomingLocationMessageHolder(binding, onReplyMessageClick, onMessageLongClick)
            }
            R.layout.item_chat_image_reply -> {
                val binding = ImageMessageBinding.bind(contentView)
                IncomingPhotoMessageHolder(
                    binding,
                    onImageClick,
                    onReplyMessageClick,
                    onMessageLongClick
                )
            }
            R.layout.item_chat_image_reply_destroyed -> {
                // Incoming self-destructed photos get a holder without an image-click callback.
                val binding = TimeSwipeItemBinding.bind(contentView)
                IncomingDestroyedMessageViewHolder(
                    binding,
                    onReplyMessageClick,
                    onMessageLongClick
                )
            }
            R.layout.item_chat_request_event -> {
                val binding = ThreeTextBinding.bind(contentView)
                RequestViewHolder(
                    binding,
                    onApproveRequestClick,
                    onDeclineRequestClick
                )
            }
            R.layout.item_chat_cancel_event -> {
                val binding = FrameTextBinding2.bind(contentView)
                MessageViewHolder(binding)
            }
            R.layout.item_chat_cancel_request -> {
                val binding = CancelItemBinding.bind(contentView)
                CancelViewHolder(binding, onCancelRequestClick)
            }
            R.layout.item_chat_empty -> {
                val binding = EmptyItemBinding.bind(contentView)
                EmptyViewHolder(binding)
            }
            R.layout.item_chat_empty_swipe_item -> {
                val binding = TwoTextBinding.bind(contentView)
                DateViewHolder(binding)
            }
            R.layout.item_chat_single_text -> {
                val binding = SingleTextBinding.bind(contentView)
                TextViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Item view type doesn't registered: $viewType")
        }
    }

    /**
     * The steps run in order: register the holder, find the next outgoing message, bind by item
     * type, then apply the current width and long-click state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        boundHolders.add(holder)
        val item = getItem(position)

        // Next outgoing message after this one, if any
        val nextOutgoingItem = if (item is MessageListItem.UserMessageItem && !item.isIncoming) {
            // The row's own index k is looked up, and pendingItems[k + 1] is its successor. With
            // pendingItems [A, C], A gets C and C gets null through getOrNull. Incoming rows
            // always get null.
            with(firstPositionByKey[item.messageId]) {
                if (this == null) null else pendingItems.getOrNull(this + 1)
            }
        } else null

        when (item) {
            is MessageListItem.User -> {
                when (item) {
                    is MessageListItem.User.Text -> {
                        if (item.isIncoming) {
                            // A plain cast like this depends on getItemViewType and
                            // onCreateViewHolder choosing the same holder for this item; if they
                            // disagree, a ClassCastException is thrown.
                            val incomingHolder = holder as IncomingTextMessageHolder
                            incomingHolder.bind(item, nextOutgoingItem)
                        } else {
                            holder.use<OutgoingTextMessageHolder> {
                                bind(item, nextOutgoingItem)
                            }
                        }
                    }
                    is MessageListItem.User.Photo -> {
                        if (item.isIncoming) {
                            // Self-destructed photos, incoming or outgoing, are bound without the
                            // next outgoing message.
                            if (item.isSelfDestructed) {
                                holder.use<IncomingDestroyedMessageViewHolder> {
                                    bind(item)
                                }
                            } else {
                                holder.use<IncomingPhotoMessageHolder> {
                                    bind(item, nextOutgoingItem)
                                }
                            }
                        } else {
                            if (item.isSelfDestructed) {
                                holder.use<OutgoingDestroyedMessageViewHolder> {
                                    bind(item)
                                }
                            } else {
                                holder.use<OutgoingPhotoMessageHolder> {
                                    bind(item, nextOutgoingItem)
                                }
                            }
                        }
                    }
                    is MessageListItem.User.Location -> {
                        if (item.isIncoming) {
                            val incomingHolder = holder as IncomingLocationMessageHolder
                            incomingHolder.bind(item, nextOutgoingItem)
                        } else {
                            holder.use<OutgoingLocationMessageHolder> {
                                bind(item, nextOutgoingItem)
                            }
                        }
                    }
                }
            }
            is MessageListItem.RequestItem -> {
                // The else branch covers Approved, Declined, Canceled and ContactAdded, which all
                // share item_chat_cancel_event and MessageViewHolder.
                when (item) {
                    is MessageListItem.RequestItem.Received -> {
                        (holder as RequestViewHolder).bind(item)
                    }
                    is MessageListItem.RequestItem.Sent -> {
                        (holder as CancelViewHolder).bind(item)
                    }
                    else -> {
                        (holder as MessageViewHolder).bind(item)
                    }
                }
            }
            is MessageListItem.Date -> {
                // The header is bound with the row above it, and with null for the first row of
                // the list.
                val previousItem = if (position == 0) null else getItem(position - 1)
                holder.use<HeaderViewHolder> {
                    bind(item, previousItem)
                }
            }
            is MessageListItem.EmptyChat -> {
                holder.use<DateViewHolder> { bind(item) }
            }
            is MessageListItem.SoulNotification -> {
            }
            is MessageListItem.TakeDownNotification -> {
            }
            is MessageListItem.HistoryCleared -> {
                // The text comes from the item itself, with no lookup through MessageDescriptions.
                holder.use<TextViewHolder> { bindText(item.text) }
            }
            is MessageListItem.UnknownMessage -> {
                // An unknown message shows the holder's placeholder and none of the item's own
                // content.
                holder.use<TextViewHolder> { showPlaceholder() }
            }
            is MessageListItem.InvisibleMessage -> {
                // Invisible messages have nothing to bind
            }
        }

        // Width is applied on every bind. Before computeMaxWidth is first called, contentWidth is
        // 0.
        if (holder is IndexMapper) {
            holder.mapIndex(contentWidth)
        }

        // Long-click state is set again on every bind, because a reused holder may still carry the
        // state of an earlier toggle.
        if (holder is LongClickableViews) {
            holder.setLongClickable(longClickEnabled)
        }
    }

    /**
     * Read by the list's layout manager: vertical scrolling stops while a row is swiped sideways.
     */
    var isScrollingEnabled = true
        /**
         * It can only be changed through setLockableLayoutManagerScrollingEnabled.
         */
        private set

    fun setLockableLayoutManagerScrollingEnabled(enabled: Boolean) {
        isScrollingEnabled = enabled
    }

    /**
     * position is an adapter position; the blink itself and its cancelling are handled by
     * ItemBlinker.
     */
    fun blinkAt(position: Int) {
        itemBlinker.blink(position)
    }

    /**
     * The blink is cancelled first. Returning true then tells RecyclerView to recycle the holder
     * anyway.
     */
    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        itemBlinker.cancelBlink(holder)
        return true
    }

    /**
     * This is widened to public so other code can read items. The !! makes reading a position that
     * is still a null placeholder throw a NullPointerException instead of returning null.
     */
    public override fun getItem(position: Int): MessageListItem = super.getItem(position)!!

    companion object {
        /**
         * Because T is reified, the cast checks the holder's real class and throws a
         * ClassCastException on a mismatch; a null receiver also throws, since T is non-null.
         */
        private inline fun <reified T : ViewHolder> ViewHolder?.use(block: T.() -> Unit) =
            (this as T).block()
    }
}
