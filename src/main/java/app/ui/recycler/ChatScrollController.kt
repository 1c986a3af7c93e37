/*
 * Applies scroll commands to a chat RecyclerView that is looked up through a provider on each use,
 * so a destroyed view makes a command do nothing. attach must run first, because the lateinit
 * fields throw if setScrollMode or setActive is called before it. A ToPosition command either
 * reports completion at once when the target is visible, or removes the item animator, scrolls,
 * and reports on the next idle state while restoring the shared animator. ToBottom jumps straight
 * to the last adapter item. The decoration and the animator instance are shared with the view for
 * the controller's lifetime.
 */
package app.ui.recycler

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.util.dpToPx
import com.solvovia.hole.screen.chats.chatRoom.presentation.ScrollCommand
import kotlin.math.abs

/**
 * Controls scrolling in the chat RecyclerView.
 *
 * The controller has got 2 states: active and inactive. While inactive, the latest scroll command
 * is kept and applied once the controller becomes active again.
 */
internal class ChatScrollController() {
    private companion object {
        /**
         * Converted once, when the companion is first used. This is how far below the top edge a
         * long-distance scroll leaves its target.
         */
        private val scrollOffsetPx = 60f.dpToPx()
    }

    private lateinit var context: Context
    /**
     * A provider instead of a stored view, so that the controller holds no view reference. A null
     * result means there is nothing to scroll.
     */
    private lateinit var recyclerProvider: () -> RecyclerView?
    private lateinit var onScrollCompleted: (Int) -> Unit

    private var pendingMode: ScrollCommand? = null
    /**
     * Starts true, so commands sent before any setActive call apply immediately.
     */
    private var active: Boolean = true

    private val decoration = LastItemDecoration()

    /**
     * Turning off change animations keeps item updates from cross-fading. This instance is put
     * back after each long scroll.
     */
    private val itemAnimator = DefaultItemAnimator().apply {
        supportsChangeAnimations = false
    }

    fun attach(
        context: Context,
        recyclerProvider: () -> RecyclerView?,
        onScrollCompleted: (Int) -> Unit
    ) {
        this.context = context
        this.recyclerProvider = recyclerProvider
        this.onScrollCompleted = onScrollCompleted

        // The animator and decoration are installed only if the view exists at attach time.
        recyclerProvider.invoke()?.run {
            itemAnimator = this@ChatScrollController.itemAnimator
            addItemDecoration(decoration)
        }
    }

    fun setScrollMode(mode: ScrollCommand) {
        if (active) {
            applyScrollMode(mode)
        } else {
            pendingMode = mode
        }
    }

    fun setActive(isActive: Boolean) {
        active = isActive
        if (isActive) {
            // The pending command is applied first and cleared afterwards, so a command is
            // replayed at most once per activation.
            pendingMode?.let { applyScrollMode(it) }
            pendingMode = null
        }
    }

    private fun applyScrollMode(mode: ScrollCommand) {
        // Any running fling is stopped so it cannot carry the list past the new target.
        val recyclerView = recyclerProvider.invoke() ?: return
        recyclerView.stopScroll()
        when (mode) {
            is ScrollCommand.ToPosition -> {
                // Ending animations and waiting for any requested layout means the visible
                // positions read below reflect the current data. The post repeats on later frames
                // until layout has finished.
                recyclerView.itemAnimator?.endAnimations()
                if (recyclerView.isLayoutRequested) {
                    recyclerView.post { applyScrollMode(mode) }
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = mode.position
                val min = findEdgePosition(true, layoutManager)
                val max = findEdgePosition(false, layoutManager)
                // Example: if items 10 to 20 are visible and the target is 15, completion is
                // reported right away without scrolling.
                val isVisible = position in min..max
                if (isVisible) {
                    onScrollCompleted.invoke(position)
                } else {
                    // The animator is cleared during the scroll and restored by the listener once
                    // scrolling is idle, but only if nothing else has set one meanwhile. The
                    // listener then removes itself, so it fires once.
                    recyclerView.itemAnimator = null
                    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                onScrollCompleted.invoke(position)
                                recyclerProvider.invoke()?.run {
                                    if (itemAnimator == null) {
                                        itemAnimator = this@ChatScrollController.itemAnimator
                                    }
                                }
                                recyclerView.removeOnScrollListener(this)
                            }
                        }
                    })
                    // Distance from the target to the nearest visible edge. With 10 to 20 visible,
                    // target 23 gives 3 and smooth-scrolls, while target 3 gives 7 and takes the
                    // jump-then-glide path.
                    val angle = Math.min(abs(min - position), abs(max - position))
                    when {
                        angle <= 5 -> recyclerView.smoothScrollToPosition(position)
                        else -> scrollToPosition(recyclerView, min, position)
                    }
                }
            }
            ScrollCommand.ToBottom -> {
                // An empty adapter gives -1, so no scroll happens.
                val lastItemIndex = (recyclerView.adapter?.itemCount ?: 0) - 1
                if (lastItemIndex >= 0) {
                    recyclerView.scrollToPosition(lastItemIndex)
                }
            }
            else -> Unit
        }
    }

    /**
     * Prefers completely visible items. If none qualifies, for example when one item is taller
     * than the list, it falls back to partially visible ones, and returns -1 when nothing is laid
     * out.
     */
    private fun findEdgePosition(min: Boolean, layoutManager: LinearLayoutManager): Int {
        var position = if (min) {
            layoutManager.findFirstCompletelyVisibleItemPosition()
        } else {
            layoutManager.findLastCompletelyVisibleItemPosition()
        }
        if (position < 0) {
            position = if (min) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                layoutManager.findLastVisibleItemPosition()
            }
        }
        return position
    }

    /**
     * Jumps so the target sits offset pixels from the top, then glides by offset minus
     * scrollOffsetPx. In a top-to-bottom list 1000 px tall, an upward target is placed at -500 and
     * then scrolled by -500 minus the margin, ending scrollOffsetPx below the top.
     */
    private fun scrollToPosition(recyclerView: RecyclerView, minPosition: Int, position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val isUp = position < minPosition
        val offset = if (isUp) {
            -recyclerView.height / 2
        } else {
            // True when at least six items follow the target. With 100 items, position 90 uses
            // half the height, while position 96 uses the full height.
            val isDeepInScroll = (position + 5) < (recyclerView.adapter?.itemCount ?: 0)
            if (!isDeepInScroll) {
                recyclerView.height
            } else {
                recyclerView.height / 2
            }
        }
        val px = offset - scrollOffsetPx
        layoutManager.scrollToPositionWithOffset(position, offset)
        recyclerView.smoothScrollBy(0, px)
    }
}
