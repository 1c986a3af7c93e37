/*
 * Base dot indicator that follows a RecyclerView's page and marks one of three dot views found by
 * id. attachRecyclerView replaces any earlier scroll listener, shows one dot per item up to three,
 * and forces an initial selection. Each scroll then recomputes the page from the
 * LinearLayoutManager's visible range. Only when that page changes does it update the dots and
 * notify pageChangeListener. Subclasses supply the layout holding firstDot, secondDot and
 * thirdDot.
 */
package com.solvovia.hole.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R

abstract class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var pageChangeListener: OnPageChangeListener? = null

    /**
     * -1 means no page has been reported yet for the attached view.
     */
    private var currentPage = -1
    private var recyclerView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun attachRecyclerView(view: RecyclerView) {
        // The old listener is removed from the old view so a previously attached RecyclerView
        // stops driving this indicator.
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        recyclerView = view
        // The item count is read once here; later adapter changes do not update dot visibility.
        setPagesVisible(view.adapter?.itemCount ?: 0)
        // The reset plus checkChange = false below force one selection and one listener call, even
        // if the page equals the previous value.
        currentPage = -1
        (view.layoutManager as? LinearLayoutManager)?.onPageChanged(
            checkChange = false
        )
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as? LinearLayoutManager)?.onPageChanged()
            }
        }.also { scrollListener = it })
    }

    private fun LinearLayoutManager.onPageChanged(checkChange: Boolean = true) {
        // The current page is the middle of the visible item range
        val page = (findFirstVisibleItemPosition() + findLastVisibleItemPosition()) / 2
        // For example, first visible 0 and last visible 2 give page 1; further scrolling that
        // keeps the middle at 1 returns here.
        if (currentPage == page && checkChange) return
        currentPage = page
        setPageSelected(page)
        pageChangeListener?.onPageSelected(page)
    }

    private fun setPageSelected(page: Int) {
        // All three dots are cleared first so exactly one stays selected.
        findViewById<View>(R.id.firstDot).isSelected = false
        findViewById<View>(R.id.secondDot).isSelected = false
        findViewById<View>(R.id.thirdDot).isSelected = false
        // Any page other than 0 or 1, such as 4 or -1, selects the third dot.
        when (page) {
            0 -> findViewById<View>(R.id.firstDot).isSelected = true
            1 -> findViewById<View>(R.id.secondDot).isSelected = true
            else -> findViewById<View>(R.id.thirdDot).isSelected = true
        }
    }

    private fun setPagesVisible(count: Int) {
        // For example, count 2 shows the first two dots and hides the third; count 0 hides all
        // three.
        findViewById<View>(R.id.firstDot).setVisibleOrGone(count > 0)
        findViewById<View>(R.id.secondDot).setVisibleOrGone(count > 1)
        findViewById<View>(R.id.thirdDot).setVisibleOrGone(count > 2)
    }

    interface OnPageChangeListener {
        fun onPageSelected(position: Int)
    }
}
