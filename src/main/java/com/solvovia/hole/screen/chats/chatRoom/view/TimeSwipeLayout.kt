/*
 * A container for exactly two children that slides the second child in from the right edge by a
 * pixel offset, while the first child either stays at the start or moves left with it. onMeasure
 * measures both children, makes its height that of the taller child plus vertical padding, stores
 * the second child's width with margins as the largest allowed offset, and re-clamps the current
 * offset. onLayout then places both children from that offset. setOffset is the outside entry
 * point, and it requests a new layout only when the stored value changes.
 */
package com.solvovia.hole.screen.chats.chatRoom.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.MarginLayoutParamsCompat
import app.ui.recycler.ViewSizes
import com.solvovia.hole.R
import kotlin.math.min

class TimeSwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Pixels of the second child currently pulled in from the right edge; 0 keeps it entirely past
     * the right bound.
     */
    private var offset: Int = 0
    private var maxOffset = 0

    init {
        if (isInEditMode) {
            // The layout preview starts partly swiped, and onMeasure clamps the 500 to the second
            // child's width.
            offset = 500
        }
    }

    private fun checkChildCount() {
        if (childCount != 2) {
            // Measure and layout read children 0 and 1 by index, so any other count fails here
            // rather than later.
            throw IllegalStateException("Should have 2 child")
        }
    }

    private fun measureChildView(view: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = view.layoutParams as LayoutParams
        // A positive fraction gives an exact width taken from the parent spec size, without
        // subtracting padding or margins: a parent of 1000 and a fraction of 0.25 gives 250. Zero
        // or the default -1 falls back to normal margin-aware measuring.
        if (lp.widthFraction > 0) {
            val parentWidth = MeasureSpec.getSize(parentWidthMeasureSpec)
            val childWidth = (parentWidth * lp.widthFraction).toInt()
            val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
            val heightUsed: Int = paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin
            val childHeightMeasureSpec =
                getChildMeasureSpec(parentHeightMeasureSpec, heightUsed, lp.height)
            view.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } else {
            measureChildWithMargins(view, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, 0)
        }
    }

    private fun layoutMainView() {
        val view = getChildAt(0)
        val top = paddingTop + ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        val bottom = top + view.measuredHeight
        val lp = view.layoutParams as LayoutParams
        // With END gravity the first child's right edge moves left by the offset: a width of 1000,
        // an offset of 120, no end margin or padding and a child 800 wide give left 80 and right
        // 880.
        val (left, right) = if (lp.gravity == Gravity.END) {
            val right = measuredWidth -
                offset -
                ((view.layoutParams as? MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0) -
                paddingEnd
            val left = right - view.measuredWidth
            left to right
        } else {
            val left = paddingStart +
                ((view.layoutParams as? MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
            val right = left + view.measuredWidth
            left to right
        }
        view.layout(left, top, right, bottom)
    }

    private fun layoutScrollView() {
        val view = getChildAt(1)
        // The second child starts offset pixels before the parent's right edge, so with a width of
        // 1000 and an offset of 120 its left is 880 and its first 120 pixels are visible.
        val left = measuredWidth - offset +
            ((view.layoutParams as? MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
        val right = left + view.measuredWidth
        // Centred on the full measured height, ignoring padding and vertical margins.
        val top = (measuredHeight - view.measuredHeight) / 2
        val bottom = top + view.measuredHeight
        view.layout(left, top, right, bottom)
    }

    // Stores the offset clamped to [0, maxOffset]; returns 0 while maxOffset is not measured yet.
    fun setOffset(value: Int): Int {
        val prevOffset = offset
        offset = when {
            value < 0 -> 0
            maxOffset == 0 -> value
            else -> min(value, maxOffset)
        }
        if (maxOffset == 0) return 0
        // Repeated calls with the same clamped value, for example during a drag, do not force a
        // layout pass. Clamping example: with maxOffset 150, 200 becomes 150 and -5 becomes 0.
        if (prevOffset != offset) requestLayout()
        return offset
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutMainView()
        layoutScrollView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        checkChildCount()
        val mainView = getChildAt(0)
        measureChildView(mainView, widthMeasureSpec, heightMeasureSpec)
        val scrollView = getChildAt(1)
        measureChildView(scrollView, widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = ViewSizes.getHeightWithMargins(mainView)
            .coerceAtLeast(ViewSizes.getHeightWithMargins(scrollView))
            .plus(paddingTop + paddingBottom)
        setMeasuredDimension(width, height)

        // The second child's full width with margins is the furthest it can be pulled in.
        maxOffset = ViewSizes.getWidthWithMargins(scrollView)
        // Re-clamps any offset set before this measure pass, including the preview value, against
        // the newly measured limit.
        setOffset(offset)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams()
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean =
        p is LayoutParams

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams =
        LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams =
        LayoutParams(p)

    /**
     * Layout params for both children: the FrameLayout fields plus widthFraction. Default params
     * fill the parent in both directions with START gravity.
     */
    class LayoutParams : FrameLayout.LayoutParams {

        // -1 means unset; onMeasure treats any value of 0 or less as unset.
        var widthFraction: Float = -1f
            private set

        constructor(
            width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            gravity: Int = Gravity.START
        ) : super(width, height, gravity)

        // Reads widthFraction from the TimeSwipeLayout_Layout attributes; the typed array is
        // recycled even if reading fails.
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val arr = context.obtainStyledAttributes(
                attrs, R.styleable.TimeSwipeLayout_Layout,
                0, 0
            )
            try {
                widthFraction = arr.getFloat(R.styleable.TimeSwipeLayout_Layout_widthFraction, -1f)
            } finally {
                arr.recycle()
            }
        }

        // Only params of this same type carry their fraction over, and any other kind keeps -1.
        constructor(params: ViewGroup.LayoutParams) : super(params) {
            if (params is LayoutParams) {
                widthFraction = params.widthFraction
            }
        }
    }
}
