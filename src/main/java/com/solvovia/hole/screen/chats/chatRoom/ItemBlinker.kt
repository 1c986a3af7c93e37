/*
 * Briefly dims and restores one RecyclerView item to draw attention to it. It remembers the target
 * adapter position and the running animator, so a new blink cancels the previous one. cancelBlink
 * lets a holder stop a blink that targets its own position.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.util.listener.AnimatorListenerAdapter
import app.longclick.ViewProvider

class ItemBlinker(private val recyclerView: RecyclerView) {

    /**
     * -1 means no blink is running; the animation's end listener resets it to -1.
     */
    private var position = -1
    private var animator: Animator? = null

    fun blink(position: Int) {
        val previous = this.position
        if (previous >= 0) {
            recyclerView.findViewHolderForAdapterPosition(previous)?.let(::cancelBlink)
            // Cancelling fires onEnd, which resets position and animator, so this must happen
            // before the new position is stored.
            animator?.cancel()
        }

        this.position = position
        // If the item is not laid out, nothing animates but the position is still recorded.
        recyclerView.findViewHolderForAdapterPosition(position)?.let(::startAnimation)
    }

    fun cancelBlink(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position < 0 || this.position != position) return

        animator?.cancel()
    }

    private fun startAnimation(holder: RecyclerView.ViewHolder) {
        // Holders without ViewProvider are skipped, leaving position set until the next blink.
        val viewProvider = holder as? ViewProvider ?: return

        // Fades from 1 to 0.3 in 300 ms, then reverses once, so a blink lasts about 600 ms before
        // alpha is forced back to 1.
        val anim = ValueAnimator.ofFloat(1f, 0.3f).apply {
            addUpdateListener {
                viewProvider.updateAlpha(it)
            }
            addListener(
                AnimatorListenerAdapter(
                    onEnd = {
                        viewProvider.view.alpha = 1f
                        position = -1
                        animator = null
                    }
                )
            )
            duration = 300
            interpolator = DecelerateInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
        }
        animator = anim
        anim.start()
    }

    private fun ViewProvider.updateAlpha(animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }
}
