/*
 * Overlay that fades in a blocked icon and label and then reports completion after a delay. show
 * and showForName both go through showWithAnimation. It sets the icon and text, runs a 300 ms
 * alpha animation from 0 to 1 on both children, and, when the animation terminates, posts the
 * stored callback to run one second later. The Handler, the current animator and the pending
 * callback are state shared between calls. A new call drops pending posts and cancels the previous
 * animator before starting.
 */
package com.solvovia.hole.common.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding.IconTextBinding
import com.solvovia.common.util.listener.AnimatorListenerAdapter
import com.solvovia.hole.R
import com.solvovia.sdk.users.domain.model.Gender

class BlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the icon and label views directly to this
     * LinearLayout.
     */
    private val binding = IconTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Delay queue for the end callback; removeCallbacksAndMessages(null) on it drops any pending
     * post before a new one is queued.
     */
    private var handler = Handler()
    private var currentAnimator: Animator? = null
    /**
     * Holds the onEnd of the latest show call until it fires. Null means nothing is pending, which
     * the termination listener checks before posting.
     */
    private var endCallback: (() -> Unit)? = null

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        background = ColorDrawable(ContextCompat.getColor(context, R.color.almost_white))
        // Both children start fully transparent so the first animation fades them in from 0.
        binding.labelText.alpha = 0f
        binding.iconImage.alpha = 0f
    }

    private fun getIconResource(gender: Gender): Int = R.drawable.ic_blocked

    private fun hasName(name: String?): Boolean = false

    /**
     * Clearing after invoking means a second queued post finds null and does nothing, so each
     * onEnd runs at most once.
     */
    private fun invokeEndCallback() {
        endCallback?.invoke()
        endCallback = null
    }

    private fun showWithAnimation(
        @DrawableRes imageRes: Int,
        @StringRes textResId: Int,
        onEnd: () -> Unit
    ) {
        // A delayed post left from an earlier call is removed, so it cannot fire the new onEnd
        // before this animation finishes.
        handler.removeCallbacksAndMessages(null)
        endCallback = onEnd
        binding.iconImage.setImageResource(imageRes)
        binding.labelText.setText(textResId)
        ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                addUpdateListener(::updateAlpha)
                addListener(AnimatorListenerAdapter(onTerminate = {
                    if (endCallback != null) {
                        handler.removeCallbacksAndMessages(null)
                        // For example, with the 300 ms fade, onEnd runs about 1.3 s after show is
                        // called.
                        handler.postDelayed({ invokeEndCallback() }, 1000)
                    }
                }))
                duration = 300
                interpolator = DecelerateInterpolator()
                // The earlier animator is cancelled so two animators are not writing the same
                // alpha values.
                currentAnimator?.cancel()
                currentAnimator = this
            }
            .start()
    }

    private fun updateAlpha(animation: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat; icon and label always share
        // one alpha.
        val alpha = animation.animatedValue as Float
        binding.iconImage.alpha = alpha
        binding.labelText.alpha = alpha
    }

    fun show(selfGender: Gender, onEnd: () -> Unit) {
        val iconResource = getIconResource(selfGender)
        showWithAnimation(iconResource, R.string.block_view_user_blocked, onEnd)
    }

    fun showForName(selfGender: Gender, name: String?, onEnd: () -> Unit) {
        val iconResource = if (hasName(name)) getIconResource(selfGender) else R.drawable.ic_blocked
        showWithAnimation(iconResource, R.string.block_view_user_blocked, onEnd)
    }
}
