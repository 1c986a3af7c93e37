/*
 * Concrete page indicator that inflates the three-dot layout as its own children, where the base
 * class finds its dots by id, and centers them in a horizontal row.
 */
package com.solvovia.hole.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.solvovia.hole.R

class ThreeDotWhitePageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PageIndicatorView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_three_dot_page_indicator, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
