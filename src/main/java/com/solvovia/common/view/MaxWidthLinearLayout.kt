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
     * When maxWidth is positive, the parent's width spec is replaced rather than combined. Width
     * is capped at maxWidth, and the parent's own size and mode are not consulted. 0 or an unset
     * attribute keeps the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val finalWidthMeasureSpec = if (maxWidth > 0) {
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
        } else {
            widthMeasureSpec
        }
        super.onMeasure(finalWidthMeasureSpec, heightMeasureSpec)
    }
}
