/*
 * Helpers that add a view's margins to its measured size, so they give correct results only after
 * the view has been measured.
 */
package app.ui.recycler

import android.view.View
import android.view.ViewGroup

object ViewSizes {
    /**
     * Layout params without margins add 0. For example, 100 px measured with margins of 8 and 4
     * gives 112.
     */
    fun getHeightWithMargins(view: View): Int {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        return view.measuredHeight +
            (params?.topMargin ?: 0) +
            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    }

    /**
     * Uses start and end margins, which follow the layout direction, instead of left and right.
     */
    fun getWidthWithMargins(view: View): Int {
        val params = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        return view.measuredWidth +
            (params?.marginStart ?: 0) + (params?.marginEnd ?: 0)
    }
}
