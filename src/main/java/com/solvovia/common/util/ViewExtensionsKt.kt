/*
 * Gathers Android UI helpers as extension functions: fade and slide animations built on each
 * view's ViewPropertyAnimator, visibility switches, drawable tinting, Fragment argument and
 * permission lookups, keyboard and soft-input control, and lifecycle checks. The animation helpers
 * rely on setVisibleOrGone, setInvisible and isVisible. Their listeners reset alpha or translation
 * when the animation ends or is cancelled, so the view is left at its resting position and
 * opacity. Each animation returns without starting when isVisible already matches its goal; fadeIn
 * also requires the view to be fully opaque before it skips.
 */
package com.solvovia.common.util

import android.Manifest
import android.R.integer.config_shortAnimTime
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun View.fadeIn(duration: Long = resources.getInteger(config_shortAnimTime).toLong()): ViewPropertyAnimator? {
    // A view that is already shown and opaque needs no animation, so the caller gets null instead
    // of an animator.
    if (isVisible() && alpha == 1f) return null

    // An alpha below 1 means the view is part way through a fade, so the fade continues from
    // there. For example, 0.5 rises to 1 over the full duration.
    if (alpha == 1f) {
        // start from fully transparent
        alpha = 0f
    }

    // setListener replaces whatever listener an earlier fade or slide left on this view's
    // animator.
    val anim = this
        .animate()
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Making the view visible at start lets a GONE or INVISIBLE view appear while its
                // alpha rises from 0.
                setVisibleOrGone(true)
            }

            override fun onAnimationCancel(animation: Animator) {
                // A cancelled fade-in still ends fully shown and opaque, never half transparent.
                setVisibleOrGone(true)
                alpha = 1f
            }

            override fun onAnimationEnd(animation: Animator) {
                setVisibleOrGone(true)
                alpha = 1f
            }
        })
    anim.start()
    return anim
}

/**
 * keepSpace picks INVISIBLE, which keeps the layout space, over GONE. onEnd runs once: right away
 * if the view is not visible, otherwise when the fade ends or is cancelled.
 */
fun View.fadeOut(keepSpace: Boolean = false, duration: Long = resources.getInteger(config_shortAnimTime).toLong(), onEnd: (() -> (Unit))? = null): ViewPropertyAnimator? {
    if (!isVisible()) {
        // The callback still runs without an animation, so a caller that chains work on onEnd goes
        // on either way.
        onEnd?.invoke()
        return null
    }

    val anim = this
        .animate()
        .alpha(0f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after onAnimationCancel, so this flag stops onEnd from
            // running twice.
            private var endHandled = false

            private fun endOnce() {
                if (!endHandled) {
                    endHandled = true
                    onEnd?.invoke()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (keepSpace) {
                    setInvisible(true)
                } else {
                    setVisibleOrGone(false)
                }
                // Alpha goes back to 1 once the view is hidden, so a plain visibility change later
                // shows it opaque, and fadeIn restarts it from 0.
                alpha = 1f
                endOnce()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (keepSpace) {
                    setInvisible(true)
                } else {
                    setVisibleOrGone(false)
                }
                alpha = 1f
                endOnce()
            }
        })
    anim.start()
    return anim
}

fun View.fadeInOrOut(visible: Boolean) {
    // Both calls use the default duration; the fade-out hides with GONE and has no callback.
    if (visible) fadeIn() else fadeOut()
}

fun ViewGroup.slideInFromRight() {
    if (isVisible()) return

    setVisibleOrGone(true)
    // The view starts one measured width to the right of its place and slides to 0. If the view
    // was never measured, measuredWidth is 0 and the slide covers no distance.
    translationX = measuredWidth.toFloat()
    animate()
        .translationX(0f)
        .setDuration(resources.getInteger(config_shortAnimTime).toLong())
        .setInterpolator(DecelerateInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            // A cancelled slide-in hides the view again, unlike fadeIn, which shows it on cancel.
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                setVisibleOrGone(false)
                translationX = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setVisibleOrGone(true)
                translationX = 0f
            }

            // The interface's default two-argument onAnimationEnd calls the one-argument version,
            // so through super both bodies can run. They set the same state, so running them twice
            // gives the same result.
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                setVisibleOrGone(true)
                translationX = 0f
            }
        })
        .start()
}

fun ViewGroup.slideInFromBottom() {
    if (isVisible()) return

    // The start offset uses the display height rather than measuredHeight, which can be 0 for a
    // view that was GONE. It is set before the view becomes visible so the first frame is not
    // drawn at the resting position.
    translationY = resources.displayMetrics.heightPixels.toFloat()
    setVisibleOrGone(true)
    animate()
        .translationY(0f)
        .setDuration(resources.getInteger(config_shortAnimTime).toLong())
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                setVisibleOrGone(false)
                translationY = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setVisibleOrGone(true)
                translationY = 0f
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                setVisibleOrGone(true)
                translationY = 0f
            }
        })
        .start()
}

fun ViewGroup.slideOutToBottom() {
    if (!isVisible()) return

    // The view moves down by its own height. Only a finished slide makes it GONE; a cancelled one
    // leaves it visible at its original place.
    animate()
        .translationY(measuredHeight.toFloat())
        .setDuration(resources.getInteger(config_shortAnimTime).toLong())
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                setVisibleOrGone(true)
                translationY = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setVisibleOrGone(false)
                translationY = 0f
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                setVisibleOrGone(false)
                translationY = 0f
            }
        })
        .start()
}

fun ViewGroup.slideOutToLeft() {
    if (!isVisible()) return

    // A negative width moves the view left by its own width.
    animate()
        .translationX(-measuredWidth.toFloat())
        .setDuration(resources.getInteger(config_shortAnimTime).toLong())
        .setInterpolator(AccelerateInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                setVisibleOrGone(true)
                translationX = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setVisibleOrGone(false)
                translationX = 0f
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                setVisibleOrGone(false)
                translationX = 0f
            }
        })
        .start()
}

fun Drawable.tintDrawable(@ColorInt color: Int): Drawable {
    // Before API 23, a MULTIPLY color filter is applied to this same drawable. From API 23, the
    // drawable is wrapped, tinted and unwrapped, and the unwrapped drawable is returned.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        this.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        this
    } else {
        val wrapDrawable = DrawableCompat.wrap(this)
        DrawableCompat.setTint(wrapDrawable, color)
        DrawableCompat.unwrap(wrapDrawable)
    }
}

fun View.setSelectableForeground() {
    // The View.foreground setter exists only from API 23, so on older versions this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            typedValue,
            true
        )
        foreground = androidx.core.content.ContextCompat.getDrawable(context, typedValue.resourceId)
    }
}

/**
 * Extracts an argument from Bundle, throws an exception if it's not present
 */
fun <T> Fragment.requireArgument(key: String): T = getArgument(key)
    ?: throw IllegalStateException("Required argument for key: $key is missing!")

/**
 * T is erased, so as? T only turns a missing argument into null. A value of another type surfaces
 * where the caller uses it, and requireArgument throws only when the value is null.
 */
fun <T> Fragment.getArgument(key: String): T? = arguments?.get(key) as? T

/**
 * Returns the center position of a linear layout manager (rounded up if the numeric center is in the middle between items)
 * */
fun RecyclerView?.getCenterPosition(): Int? {
    val layoutManager = this?.layoutManager as? LinearLayoutManager
    val first = layoutManager?.findFirstVisibleItemPosition()
    val last = layoutManager?.findLastVisibleItemPosition()
    // When the first visible item is 0, the result is 0 whatever the last item is, so a list
    // scrolled to the top reports 0.
    val centerPosition = if (first == 0) {
        0
    } else when {
        first == null && last == null -> null
        // With first 3 and last 6, (3 + 6) / 2f is 4.5, which Math.round turns into 5.
        first != null && last != null -> Math.round((first + last) / 2f)
        first == null -> last
        else -> first
    }
    // An empty list gives -1 for both positions, which rounds to -1 and becomes null here, as does
    // a layout manager that is not a LinearLayoutManager.
    return if ((centerPosition ?: -1) >= 0) centerPosition else null
}

fun Context.getDimensionPixelSizeRes(@DimenRes res: Int): Int {
    return resources.getDimensionPixelSize(res)
}

/**
 * A caller can pass an array to reuse it; index 1 holds the Y coordinate that getLocationOnScreen
 * fills in.
 */
fun View.getScreenY(rect: IntArray = IntArray(2)): Int {
    getLocationOnScreen(rect)
    return rect[1]
}

fun Fragment.hasCameraPermission(): Boolean {
    // A fragment with no context, such as one that is detached, reports false.
    context?.let {
        return ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }
    return false
}

fun Fragment.hasStoragePermission(): Boolean {
    context?.let {
        return ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }
    return false
}

fun Fragment.hideKeyboard() {
    // Every lookup goes through activity?, so without an activity nothing is hidden.
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    val currentFocusedView = activity?.currentFocus
    imm?.hideSoftInputFromWindow((currentFocusedView
        ?: View(activity)).windowToken, 0)
    currentFocusedView?.clearFocus()
}

fun View.isVisible() = visibility == View.VISIBLE

//-------------------------------------------------
// Switch soft-keyboard between pan and resize modes
//-------------------------------------------------

fun Fragment.setAdjustPan() {
    // This sets the window's whole soft input mode, so any state flag set earlier, such as
    // stateHidden, is replaced rather than combined.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}

fun Fragment.setAdjustResize() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}


fun View.setInvisible(invisible: Boolean) {
    // setInvisible(false) and setVisibleOrGone(true) both give VISIBLE; they differ only in the
    // hidden state they use.
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@Suppress("DEPRECATION")
fun TextView.setCompoundDrawable(@DrawableRes drawableId: Int?, @DimenRes sizeId: Int, @ColorRes colorId: Int?) {
    // The drawable is drawn as a square of this dimension on the start (left) side. The other
    // three sides are cleared, and a null drawableId clears all four.
    val size = resources.getDimensionPixelSize(sizeId)
    val drawable: Drawable? = drawableId?.let {
        ContextCompat.getDrawable(context, drawableId)
            ?.apply {
                // mutate keeps the tint from reaching other users of the same drawable resource.
                mutate()
                if (colorId != null) {
                    setTint(ContextCompat.getColor(context, colorId))
                }
                setBounds(0, 0, size, size)
            }
    }

    setCompoundDrawables(drawable, null, null, null)
}

fun AppCompatTextView.setTextAsync(text: CharSequence) {
    // The layout is precomputed through a future, and the text is applied when it is ready. A null
    // executor leaves the choice of executor to PrecomputedTextCompat.
    setTextFuture(PrecomputedTextCompat.getTextFuture(text, textMetricsParamsCompat, null))
}

fun Fragment.showKeyboard() {
    val currentFocusedView = activity?.currentFocus
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(currentFocusedView ?: View(activity), InputMethodManager.SHOW_IMPLICIT)
}

/**
 * This returns true in both STARTED and RESUMED.
 */
fun Fragment.isFragmentStarted() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

fun AppCompatActivity.isActivityStarted() =
    lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

/**
 * This uses the system display density and truncates the result. For example, 10f at density 2.625
 * gives 26.25, which becomes 26.
 */
fun Float.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()
