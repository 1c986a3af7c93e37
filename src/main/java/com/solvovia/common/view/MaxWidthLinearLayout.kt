package com.solvovia.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solvovia.common.R

class MaxWidthLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val maxWidth: Int

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.MaxWidthLinearLayout,
            defStyleAttr,
            0
        )
        maxWidth = a.getDimensionPixelSize(
            R.styleable.MaxWidthLinearLayout_android_maxWidth,
            0
        )
        a.recycle()
    }

    /**
     * When maxWidth is positive, the parent's width spec is combined with it. Width is capped
     * at the smaller of maxWidth and the parent's size, keeping the parent's mode. 0 or an unset
     * attribute keeps the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val finalWidthMeasureSpec = if (maxWidth > 0) {
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            if (mode == MeasureSpec.UNSPECIFIED) {
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            } else {
                MeasureSpec.makeMeasureSpec(minOf(maxWidth, MeasureSpec.getSize(widthMeasureSpec)), mode)
            }
        } else {
            widthMeasureSpec
        }
        super.onMeasure(finalWidthMeasureSpec, heightMeasureSpec)
    }
}
