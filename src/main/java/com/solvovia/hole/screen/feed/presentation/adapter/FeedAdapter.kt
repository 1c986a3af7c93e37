/*
 * Supplies a RecyclerView with the feed's FeedItem list, giving each item kind its own row holder
 * and passing the screen's callbacks into those holders. FeedItemDiffCallback diffs list updates,
 * and its payloads reach FeedCardViewHolder.bind. The adapter also tracks which adapter positions
 * are attached to the window and reports their min..max span, with the item count, through
 * onVisibleRangeChanged. When a detached holder has already lost its position, the span is
 * recomputed later on the main thread from the attached RecyclerView's LinearLayoutManager.
 * selfGender must be set before the first user card row is created.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

import com.solvovia.hole.R
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.solvovia.common.view.recycler.decorations.DrawableDecoration
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel.FeedItem
import com.solvovia.sdk.users.domain.model.Gender
import app.binding.DividerTextBinding
import app.binding.FeedEmptyBinding
import app.binding.ImageGroupBinding
import app.binding.ProgressButtonBinding
import app.binding.ProgressFrameBinding
import app.binding.TextIconBinding
import app.binding.TitleBinding
import app.chat.decoration.DecoratorModel
import app.chat.decoration.DecoratorProvider
import app.feed.FeedCardListener

class FeedAdapter(
    context: Context,
    private val onOpenAnnouncementClick: () -> Unit,
    private val onResetFilterClick: () -> Unit,
    private val onChangeCityClick: () -> Unit,
    private val onRetryLoadingClick: () -> Unit,
    private val onVisibleRangeChanged: (IntRange, Int) -> Unit,
    private val onReportUserClick: (String, Gender?) -> Unit,
    private val feedCardListener: FeedCardListener
) : ListAdapter<FeedItem, ViewHolder>(FeedItemDiffCallback()), DecoratorProvider {

    /**
     * Every FeedCardViewHolder receives this value when it is created. As a lateinit it throws if
     * read before assignment, so callers can check hasSelfGender() first.
     */
    lateinit var selfGender: Gender
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the adapter positions of holders currently attached to the window; notifyVisibleRange
     * reduces this set to its smallest and largest entry.
     */
    private val visiblePositions = mutableSetOf<Int>()
    /**
     * A single pool handed to every FeedCardViewHolder, so all card holders share it.
     */
    private val recycledViewPool: RecycledViewPool = RecycledViewPool()
    private val sharedViewPool: RecycledViewPool = RecycledViewPool()
    private val emptyPayloads = mutableListOf<Any>()

    /**
     * The !! makes construction fail at once if the divider drawable cannot be loaded.
     */
    private val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider)!!
    private val itemDecoration =
        DecoratorModel(DrawableDecoration(dividerDrawable))

    /**
     * Main-looper handler that defers the visible-range recomputation after a detach.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Finds the min and max in one pass; for example {4, 2, 7} gives 2..7. An empty set leaves
     * both values at -1 and reports -1..-1.
     */
    private fun notifyVisibleRange() {
        var from = -1
        var to = -1
        visiblePositions.forEach {
            if (from == -1 || it < from) {
                from = it
            }

            if (to == -1 || it > to) {
                to = it
            }
        }

        onVisibleRangeChanged.invoke(from..to, itemCount)
    }

    /**
     * Every row except a LoadingItem gets the shared divider decoration. A position outside the
     * list also gets it, because getOrNull returns null there, which is not a LoadingItem.
     */
    override fun getDecorator(position: Int): DecoratorModel? {
        val currentItem = currentList.getOrNull(position)
        val nextItem = currentList.getOrNull(position + 1)
        return if (currentItem is FeedItem.LoadingItem) null else itemDecoration
    }

    /**
     * Layout resource IDs double as view types, so onCreateViewHolder can inflate viewType
     * directly. This mapping must stay in step with onCreateViewHolder's branches and
     * onBindViewHolder's casts.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).run {
            when (this) {
                is FeedItem.LoadingItem -> R.layout.item_feed_progress_frame
                is FeedItem.ErrorItem -> R.layout.item_feed_error
                is FeedItem.User -> R.layout.item_feed_card
                is FeedItem.ReportUser -> R.layout.item_feed_text_icon
                is FeedItem.BannerItem -> R.layout.item_feed_progress
                is FeedItem.EmptyItem -> R.layout.item_feed_empty
                is FeedItem.SpacerItem -> R.layout.item_feed_divider_text
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type not listed here throws, so a new FeedItem kind needs a branch both here
        // and in getItemViewType.
        return when (viewType) {
            R.layout.item_feed_progress -> {
                AnnouncementViewHolder(ProgressButtonBinding.bind(itemView), onOpenAnnouncementClick)
            }
            R.layout.item_feed_empty -> {
                FeedFilterViewHolder(
                    FeedEmptyBinding.bind(itemView),
                    onResetFilterClick,
                    onChangeCityClick
                )
            }
            R.layout.item_feed_card -> {
                // selfGender is read here, so it must already be assigned when the first user row
                // is created.
                FeedCardViewHolder(
                    ImageGroupBinding.bind(itemView),
                    recycledViewPool,
                    feedCardListener,
                    onReportUserClick,
                    selfGender
                )
            }
            R.layout.item_feed_text_icon -> {
                UserAvatarViewHolder(TextIconBinding.bind(itemView))
            }
            R.layout.item_feed_divider_text -> {
                FeedReachEndViewHolder(
                    DividerTextBinding.bind(itemView),
                    onResetFilterClick,
                    onChangeCityClick
                )
            }
            R.layout.item_feed_progress_frame -> {
                FeedBannerViewHolder(ProgressFrameBinding.bind(itemView))
            }
            R.layout.item_feed_error -> {
                FeedErrorViewHolder(TitleBinding.bind(itemView), onRetryLoadingClick)
            }
            else -> throw IllegalArgumentException("Unknown item type")
        }
    }

    /**
     * Routes the payload-free bind through the payload overload with the always-empty list, so
     * both paths share one switch.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyPayloads)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Each cast relies on getItemViewType having produced the matching holder for this item
        // kind; a mismatch would throw ClassCastException.
        when (val item = getItem(position)) {
            is FeedItem.LoadingItem -> (holder as FeedBannerViewHolder).bind()
            is FeedItem.ErrorItem -> (holder as FeedErrorViewHolder).bind()
            is FeedItem.User -> (holder as FeedCardViewHolder).bind(item, payloads)
            is FeedItem.ReportUser ->
                (holder as UserAvatarViewHolder).bindAvatar(item.userId, item.avatar)
            is FeedItem.BannerItem -> (holder as AnnouncementViewHolder).unbind()
            is FeedItem.EmptyItem -> (holder as FeedFilterViewHolder).bind()
            is FeedItem.SpacerItem -> (holder as FeedReachEndViewHolder).bind()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Records the newly attached position and reports the widened range immediately.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        visiblePositions.add(holder.bindingAdapterPosition)
        notifyVisibleRange()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            // the position is no longer available now, so
            // we need to throttle this and wait
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.post(::updateVisibleRange)
        } else {
            // A callback fires only when the position was actually in the set, so a repeated
            // detach triggers no extra report.
            if (visiblePositions.remove(position)) {
                notifyVisibleRange()
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        releaseViewHolder(holder)
    }

    /**
     * Returning true tells RecyclerView to recycle the holder anyway, after releaseViewHolder has
     * cleaned it up.
     */
    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        releaseViewHolder(holder)
        return true
    }

    /**
     * Only card and banner holders have cleanup; holders of other types are left as they are.
     */
    private fun releaseViewHolder(holder: ViewHolder) {
        when (holder) {
            is FeedCardViewHolder -> holder.unbind()
            is FeedBannerViewHolder -> holder.recycle()
        }
    }

    /**
     * Replaces the tracked set with every position from the first to the last visible one; for
     * example, first 3 and last 6 give {3, 4, 5, 6}. Nothing is reported when no RecyclerView is
     * attached or when its layout manager is not a LinearLayoutManager.
     */
    private fun updateVisibleRange() {
        recyclerView?.layoutManager?.let { layoutManager ->
            if (layoutManager is LinearLayoutManager) {
                IntRange(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition()
                ).toSet().let {
                    visiblePositions.run {
                        clear()
                        addAll(it)
                    }
                    notifyVisibleRange()
                }
            }
        }
    }

    /**
     * Lets callers check before card rows are created, because reading an unset lateinit throws.
     */
    fun hasSelfGender(): Boolean {
        return ::selfGender.isInitialized
    }
}
