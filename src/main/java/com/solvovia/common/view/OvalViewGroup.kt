/*
 * Frame layout that clips what it draws to the oval inscribed in its current bounds. The oval is a
 * circle when width equals height.
 */
package com.solvovia.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class OvalViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var clipPath: Path? = null

    init {
        // A ViewGroup skips onDraw by default. Clearing the flag lets the clip run.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        clipPath?.let(canvas::clipPath)
        super.onDraw(canvas)
    }

    /**
     * Rebuilt on every size change. Before the first one the path is null and nothing is clipped.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        clipPath = Path().apply {
            addOval(RectF(0f, 0f, w.toFloat(), h.toFloat()), Path.Direction.CCW)
        }
    }
}
