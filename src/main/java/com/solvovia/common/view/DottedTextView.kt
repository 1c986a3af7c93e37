/*
 * Text view that shows an animated ellipsis while attached to a window: one, two, then three dots,
 * repeating every 500 ms.
 */
package com.solvovia.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class DottedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var dotCount = 0

    private val tickRunnable = object : Runnable {
        override fun run() {
            advanceDots()
            postDelayed(this, 500)
        }
    }

    private fun advanceDots() {
        // Counts 0→1→2→3→1 and so on. The starting 0 is replaced on the first tick.
        dotCount = if (dotCount >= 3) 1 else dotCount + 1
        text = ".".repeat(dotCount)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted on attach and removed on detach, so the self-rescheduling loop stops along with
        // the view.
        post(tickRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tickRunnable)
    }
}
