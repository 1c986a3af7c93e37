/*
 * Feeds a RecyclerView with chat list items. Each item is shown as an empty placeholder, a
 * swipeable chat row or a loading footer. Item diffs go through ChatItemDiffCallback. The layout
 * resource id serves both as the view type and as the layout that onCreateViewHolder inflates.
 * Every bound holder is tracked in activeHolders until it is recycled, so closeAll, resetAllItems
 * and the swipe callback can reach every bound chat row.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.hole.R
import chatlist.ChatFooterViewHolder
import chatlist.ChatListViewHolder as ChatHolder
import chatlist.ChatItemDiffCallback
import chatlist.ChatSectionViewHolder
import app.binding.ChatListEmptyBinding
import app.binding.LoaderBinding
import app.binding.SwipeItemBinding
import app.chat.decoration.DecoratorModel
import app.chat.decoration.DecoratorProvider
import chatlist.ui.ChatListItemMapper

class ChatListAdapter(
    private val uiModelMapper: ChatListItemMapper,
    private val onChatClick: (ChatListItem.ChatInfo) -> Unit,
    private val onLeaveChatClick: (ChatListItem.ChatInfo) -> Unit,
) : ListAdapter<ChatListItem, RecyclerView.ViewHolder>(ChatItemDiffCallback()), DecoratorProvider {

    /**
     * Insertion-ordered set of holders that have been bound and not yet recycled; because it is a
     * set, rebinding the same holder adds no duplicate.
     */
    private val activeHolders = linkedSetOf<RecyclerView.ViewHolder>()

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ChatListItem.Empty -> R.layout.chat_list_empty
            is ChatListItem.ChatInfo -> R.layout.swipe_item
            is ChatListItem.Loading -> R.layout.loader
        }
    }

    /**
     * Chat rows leaving the window get setSwiped(false) before they can be attached again, while
     * rows of other types are left alone.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ChatHolder) {
            holder.setSwiped(false)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        activeHolders.remove(holder)
    }

    /**
     * No row gets a decorator; every position yields null.
     */
    override fun getDecorator(position: Int): DecoratorModel? {
        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        activeHolders += holder
        val item = getItem(position)
        // Only chat rows take item data; empty and loading holders show their layout as inflated.
        when (item) {
            is ChatListItem.ChatInfo -> (holder as ChatHolder).bind(item)
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.swipe_item -> ChatHolder(
                binding = SwipeItemBinding.bind(view),
                onChatClick = onChatClick,
                onLeaveChatClick = onLeaveChatClick,
                onSwipeCompleted = ::onSwipeCompleted,
                uiModelMapper = uiModelMapper
            )
            R.layout.loader -> ChatFooterViewHolder(LoaderBinding.bind(view))
            R.layout.chat_list_empty -> ChatSectionViewHolder(ChatListEmptyBinding.bind(view))
            else -> throw IllegalArgumentException("Item type doesn't registered")
        }
    }

    /**
     * Calls setSwiped(true) on every tracked chat row, the same call onSwipeCompleted makes for
     * all rows but one.
     */
    fun closeAll() {
        activeHolders
            .filterIsInstance(ChatHolder::class.java)
            .forEach { holder ->
                holder.setSwiped(true)
            }
    }

    fun resetAllItems() {
        activeHolders
            .filterIsInstance(ChatHolder::class.java)
            .forEach { holder ->
                holder.refresh()
            }
    }

    // closes every other chat holder once one has been swiped
    private fun onSwipeCompleted(holder: ChatHolder) {
        // Holders are compared by identity, so the row that triggered the callback is the only
        // tracked chat row left out.
        activeHolders
            .filterIsInstance(ChatHolder::class.java)
            .filter { it !== holder }
            .forEach { it.setSwiped(true) }
    }
}
