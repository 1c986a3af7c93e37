/*
 * Frame layout that clips what it draws to a rounded rectangle. Each corner radius comes from its
 * own XML attribute, falls back to the shared corner attribute, and then falls back to zero. The
 * radii are written into an array once, in init. The clip path is rebuilt from that array whenever
 * the size changes and is applied in onDraw.
 */
package com.solvovia.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solvovia.common.R

class CorneredViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The setters are private, so the radii stay as loaded from attributes. Without attributes,
     * every corner is 0 and the clip is a plain rectangle.
     */
    var cornerTopLeft = 0f
        private set
    var cornerTopRight = 0f
        private set
    var cornerBottomLeft = 0f
        private set
    var cornerBottomRight = 0f
        private set

    private val radii = FloatArray(8)
    private var clipPath: Path? = null

    init {
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.CorneredViewGroup,
                defStyleAttr,
                0
            ).apply {
                val corners = getDimension(R.styleable.CorneredViewGroup_corner, 0f)
                cornerTopLeft = getDimension(R.styleable.CorneredViewGroup_cornerTopLeft, corners)
                cornerTopRight = getDimension(R.styleable.CorneredViewGroup_cornerTopRight, corners)
                cornerBottomLeft =
                    getDimension(R.styleable.CorneredViewGroup_cornerBottomLeft, corners)
                cornerBottomRight =
                    getDimension(R.styleable.CorneredViewGroup_cornerBottomRight, corners)
                recycle()
            }
        }

        // addRoundRect takes x/y radius pairs in clockwise order from top-left: top-left,
        // top-right, bottom-right, bottom-left. Equal x and y values give circular corners.
        radii[0] = cornerTopLeft; radii[1] = cornerTopLeft
        radii[2] = cornerTopRight; radii[3] = cornerTopRight
        radii[4] = cornerBottomRight; radii[5] = cornerBottomRight
        radii[6] = cornerBottomLeft; radii[7] = cornerBottomLeft

        // A ViewGroup skips onDraw by default. Clearing the flag lets the clip below run.
        setWillNotDraw(false)
    }

    private fun updatePath(w: Int, h: Int) {
        val path = Path()
        val rectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
        path.addRoundRect(rectF, radii, Path.Direction.CCW)
        clipPath = path
    }

    override fun onDraw(canvas: Canvas) {
        // Before the first size change the path is null, so drawing is left unclipped.
        clipPath?.let(canvas::clipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updatePath(w, h)
    }
}
