/*
 * Linear layout manager whose smooth scrolls use a scroller that multiplies the per-pixel scroll
 * time by a speed factor.
 */
package com.solvovia.common.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollSpeedLinearLayoutManager protected constructor() : LinearLayoutManager(null) {
    private var speed = 1.0f

    private class SpeedSmoothScroller internal constructor(
        private val position: Int,
        private val manager: ScrollSpeedLinearLayoutManager,
        context: Context?
    ) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // calculateSpeedPerPixel returns milliseconds per pixel, so a factor above 1 slows the
            // scroll and one below 1 speeds it up. Scrolling to position 0 always keeps the
            // default rate.
            return super.calculateSpeedPerPixel(displayMetrics) *
                (if (position == 0) 1f else manager.speed)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = SpeedSmoothScroller(position, this, recyclerView.context)
        // The target must be set before starting, so the scroller knows where to stop.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
