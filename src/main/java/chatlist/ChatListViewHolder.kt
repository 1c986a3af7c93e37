/*
 * Binds one chat into a swipeable list row. bind stores the chat, maps it to a ChatUiModel and
 * touches the views only when that model differs from the last one applied. refresh re-runs this
 * path when the mapper reports that the stored model is stale. The click listeners are set once in
 * init and read currentChatInfo, so a recycled holder acts on whatever chat it was last bound to.
 * Reaching the right sticky edge reports the holder through onSwipeCompleted.
 */
package chatlist

import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chatlist.ui.ChatListItemMapper
import chatlist.ui.ChatUiModel
import chatlist.ui.TextParams
import com.solvovia.common.util.dpToPx
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.util.loadAvatar
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListItem
import app.binding.SwipeItemBinding
import ru.rambler.libs.swipe_layout.SwipeLayout

class ChatListViewHolder(
    private val binding: SwipeItemBinding,
    onChatClick: (ChatListItem.ChatInfo) -> Unit,
    onLeaveChatClick: (ChatListItem.ChatInfo) -> Unit,
    onSwipeCompleted: (ChatListViewHolder) -> Unit,
    private val uiModelMapper: ChatListItemMapper,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind; until then the click and long-click listeners do nothing.
     */
    private var currentChatInfo: ChatListItem.ChatInfo? = null
    /**
     * Last model pushed to the views, compared in applyChatInfo to skip redundant updates.
     */
    private var currentUiModel: ChatUiModel? = null

    init {
        binding.contentLayout.setOnClickListener {
            currentChatInfo?.let { onChatClick.invoke(it) }
        }
        // Returning true consumes the long press so the plain click does not also fire; the swipe
        // menu opens only when the chat allows it.
        binding.contentLayout.setOnLongClickListener {
            currentChatInfo?.let {
                if (it.isMenuEnabled) {
                    binding.swipeView.animateSwipeRight()
                }
            }
            true
        }
        // Leaving is offered only when the menu is enabled, but the row is always swiped back.
        binding.leftPanel.setOnClickListener {
            currentChatInfo?.let {
                if (it.isMenuEnabled) {
                    onLeaveChatClick.invoke(it)
                }
            }
            binding.swipeView.animateReset()
        }
        binding.swipeView.setOnSwipeListener(
            SwipeListener(
                onSwipeCompleted = onSwipeCompleted,
                holder = this
            )
        )
    }

    fun bind(chat: ChatListItem.ChatInfo) = binding.apply {
        currentChatInfo = chat
        applyChatInfo(chat)
    }

    private fun applyChatInfo(chat: ChatListItem.ChatInfo) {
        val uiModel = uiModelMapper.toUiModel(chat)
        // On a fresh holder currentUiModel is null, so the first bind always applies the model.
        if (uiModel != currentUiModel) {
            applyUiModel(uiModel)
            currentUiModel = uiModel
        }
        // Runs even when the model is unchanged, so the swipe state always follows the latest
        // chat.
        binding.swipeView.setSwipeEnabled(chat.isMenuEnabled)
    }

    private fun applyUiModel(uiModel: ChatUiModel) = binding.apply {
        actionView.setVisibleOrGone(uiModel.showUnreadDot)

        bindPhoto(uiModel)
        bindTitle(timeText, uiModel.mainTitleParams, uiModel.titleBackgroundColor)
        bindTitle(previewText, uiModel.secondTitleParams, 0)
        bindText(nameText, uiModel.messageParams)
        bindTyping(uiModel.showTypingProgress, uiModel.messageParams.textColor)

        // A transparent model dims the whole content to 30% opacity.
        contentLayout.alpha = if (uiModel.isTransparent) 0.3f else 1f
    }

    private fun bindPhoto(uiModel: ChatUiModel) {
        binding.avatarImage.loadAvatar(uiModel.avatar)
    }

    private fun bindTitle(view: TextView, textParams: TextParams?, backgroundColor: Int) {
        // Null params or blank text hide the view. Example: text "  " hides it, yet the text and
        // style are still applied.
        view.setVisibleOrGone(!(textParams?.text?.isBlank() ?: true))
        textParams?.let {
            bindText(view, it)

            // A color of 0 means no badge: the text_size_small12 size with no padding or
            // background. Otherwise the text_size_small10 size is used with 4 dp horizontal
            // padding over the color.
            if (backgroundColor == 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.text_size_small12))
                view.setPadding(0, 0, 0, 0)
                view.background = null
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.text_size_small10))
                view.setPadding(4f.dpToPx(), 0, 4f.dpToPx(), 0)
                view.setBackgroundColor(backgroundColor)
            }
        }
    }

    private fun bindTyping(show: Boolean, color: Int) {
        binding.dottedText.setVisibleOrGone(show)
        // The color is only updated while the typing indicator is shown.
        if (show) {
            binding.dottedText.setTextColor(color)
        }
    }

    /**
     * true animates the row closed; false snaps it closed without animation.
     */
    fun setSwiped(shouldUnswiped: Boolean) {
        if (shouldUnswiped) {
            binding.swipeView.animateReset()
        } else {
            binding.swipeView.reset()
        }
    }

    fun refresh() {
        // Nothing happens before a first bind. applyChatInfo may still skip view work if the
        // re-mapped model is equal.
        val currentChat = currentChatInfo ?: return
        currentUiModel?.let {
            if (uiModelMapper.shouldUpdate(currentChat, it)) {
                applyChatInfo(currentChat)
            }
        }
    }

    /**
     * Only onRightStickyEdge forwards to onSwipeCompleted; the other callbacks are ignored.
     */
    class SwipeListener(
        private val onSwipeCompleted: (ChatListViewHolder) -> Unit,
        private val holder: ChatListViewHolder
    ) : SwipeLayout.OnSwipeListener {
        override fun onBeginSwipe(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
            // no-op
        }

        override fun onLeftStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
            // no-op
        }

        /**
         * isOpenEntire is ignored; any arrival at the right sticky edge counts as completed.
         */
        override fun onRightStickyEdge(swipeLayout: SwipeLayout?, isOpenEntire: Boolean) {
            onSwipeCompleted.invoke(holder)
        }

        override fun onSwipeClampReached(swipeLayout: SwipeLayout?, atStartPosition: Boolean) {
            // no-op
        }
    }
}
