/*
 * Lets the user drag and pinch-zoom a drawable inside an image view while keeping it pressed
 * against a window inset by fractional margins, and renders what is shown into a bitmap.
 * onTouchEvent sends touch actions to a small state machine. A first finger enters the drag state,
 * a second finger the zoom state, going from two fingers back to one returns to drag, and the last
 * finger up resets to none. On each move the active state rebuilds currentMatrix from startMatrix,
 * the snapshot of imageMatrix taken at each down event. clampMatrix then pulls the image back
 * against the window edges before the matrix is applied and the scale type is switched to MATRIX.
 */
package com.solvovia.hole.screen.camera.cropPhoto.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Image view whose content can be dragged and pinch-zoomed, kept inside
 * the window defined by [windowMargins].
 */
class ImageZoomView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    /**
     * Called after each drag or accepted zoom step, before clamping is applied.
     */
    var movementListener: MovementListener? = null
    var movementEnabled = true
    /**
     * Fractions of the view width (left, right) and height (top, bottom). For example, 0.1 on both
     * left and right leaves a window 80% of the width.
     */
    var windowMargins = RectF()

    interface MovementListener {
        fun onMatrixChanged()
    }

    private val initialScaleType: ImageView.ScaleType = scaleType
    private val startMatrix = Matrix()
    /**
     * Working matrix rebuilt on every move and then assigned to imageMatrix.
     */
    private val currentMatrix = Matrix()

    // Represents the operation done on the image (either nothing, dragging or
    // zooming)
    private interface State {
        fun onMove(event: MotionEvent)
        fun onDown(event: MotionEvent)
    }

    private val stateNone by lazy { StateNone() }
    private val stateDrag by lazy { StateDrag() }
    private val stateZoom by lazy { StateZoom() }
    /**
     * Stays none until the first ACTION_DOWN. A move arriving in this state throws.
     */
    private var state: State = stateNone

    private inner class StateNone : State {
        /**
         * Either method throws IllegalStateException. The view never calls onDown here, and onMove
         * only when a move arrives after the last finger went up.
         */
        override fun onDown(event: MotionEvent) {
            error("NONE state can't be initialized")
        }

        override fun onMove(event: MotionEvent) {
            error("Can't handle ACTION_MOVE when State is NONE")
        }
    }

    private inner class StateDrag : State {
        private val lastPoint = PointF()

        override fun onDown(event: MotionEvent) {
            // When the first of two pointers goes up, keep dragging with the
            // second one
            val downPosition = if (event.pointerCount == 2 && event.actionIndex == 0) {
                1
            } else {
                0
            }
            lastPoint.set(event.getX(downPosition), event.getY(downPosition))
        }

        override fun onMove(event: MotionEvent) {
            // Each move starts from the down snapshot, so the translation is the total offset from
            // lastPoint, not an increment since the previous move.
            currentMatrix.set(startMatrix)
            val mousePoint = PointF(event.x, event.y)
            // Moves within 10 px of the start point keep the image at the snapshot, filtering
            // jitter. For example, a 6 px wiggle does not translate the image.
            if (mousePoint.pointDistance(lastPoint) < TOUCH_UP_SCALE_THRESHOLD) {
                return
            }
            currentMatrix.postTranslate(
                    event.x - lastPoint.x,
                    event.y - lastPoint.y
            )
            movementListener?.onMatrixChanged()
        }
    }

    private fun PointF.pointDistance(p2: PointF): Float {
        val x = this.x - p2.x
        val y = this.y - p2.y
        return sqrt(x * x + y * y)
    }

    private inner class StateZoom : State {
        /**
         * Holds the last accepted zoom result, before clamping, seeded from the view's snapshot on
         * down. A rejected scale falls back to it, so the image holds its last allowed zoom
         * instead of jumping back.
         */
        private val startMatrix = Matrix()
        private val midpoint = PointF()

        private var startAngle = 0.0f
        /**
         * Floored at 1 in onDown so the scale ratio never divides by zero.
         */
        private var startDistance = 1.0f

        override fun onDown(event: MotionEvent) {
            startMatrix.set(this@ImageZoomView.startMatrix)
            // The pivot is fixed at the pinch start, not at the fingers' current midpoint.
            computeMidpoint(midpoint, event)
            startAngle = angleBetween(event)
            startDistance = max(distanceBetweenFingers(event), 1.0f)
        }

        override fun onMove(event: MotionEvent) {
            // Scale is applied to the down snapshot as a total ratio. For example, fingers 200 px
            // apart at down and 300 px now give 1.5, whatever the intermediate moves were.
            currentMatrix.set(this@ImageZoomView.startMatrix)
            if (event.pointerCount != 2) {
                return
            }
            scaleView(event)
        }

        private fun scaleView(event: MotionEvent) {
            val currentDistance = distanceBetweenFingers(event)
            // Finger-distance changes under 10 px leave the image at the snapshot.
            if (abs(currentDistance - startDistance) < TOUCH_UP_SCALE_THRESHOLD) {
                return
            }
            val scale = currentDistance / startDistance
            // A scale of zero happens when both fingers meet.
            if (scale == 0f || !isScaleAllowed(scale)) {
                currentMatrix.set(startMatrix)
                return
            }
            currentMatrix.postScale(
                    scale,
                    scale,
                    midpoint.x,
                    midpoint.y
            )

            startMatrix.set(currentMatrix)
            movementListener?.onMatrixChanged()
        }

        /**
         * Tells whether the new scale of the image leads to the image being too
         * much shrinked or too much zoomed
         */
        private fun isScaleAllowed(scale: Float): Boolean {
            // currentMatrix is still the down snapshot here. For example, a snapshot scale of 0.5
            // times a candidate of 1.5 gives a newScale of 0.75. Only the X scale is read, since
            // scaling stays uniform.
            val matrix = FloatArray(9)
            currentMatrix.getValues(matrix)
            val newScale = matrix[Matrix.MSCALE_X] * scale

            // Without a drawable, every scale is rejected.
            drawable ?: return false
            val bitmapWidth = drawable.intrinsicWidth
            val bitmapHeight = drawable.intrinsicHeight

            val viewWidth = width
            val viewHeight = height

            // Zoom-in: ratio viewWidth / bitmapWidth fits the image to viewWidth
            // Zoom-out: ratio viewHeight / bitmapHeight fits the image to
            // viewHeight
            val ratiox = viewWidth.toFloat() / bitmapWidth.toFloat()
            val ratioy = viewHeight.toFloat() / bitmapHeight.toFloat()
            // The minimum scale makes the image cover the window in both dimensions. Example: a
            // 1000×2000 view, a 2000×3000 bitmap and 0.1 margins give max(0.4, 0.533), so 0.533.
            val ratio = max(
                    ratiox * (1 - windowMargins.left - windowMargins.right),
                    ratioy * (1 - windowMargins.top - windowMargins.bottom)
            )
            // The cap is 3, raised to viewWidth / bitmapWidth when that is larger. For example, a
            // 200 px bitmap in a 1000 px view may reach 5.
            val maxScale = if (bitmapWidth < viewWidth) max(ratiox, 3f) else 3f

            return ratio <= newScale && newScale <= maxScale
        }

        /**
         * Computes the midpoint of the line between two points specified in
         * the event. It stores the return value in midpoint.
         *
         * @param midpoint The object to store midpoint coordinates
         * @param event    The event for which the midpoint is computed
         */
        private fun computeMidpoint(midpoint: PointF, event: MotionEvent) {
            midpoint.set(
                    (event.getX(0) + event.getX(1)) / 2,
                    (event.getY(0) + event.getY(1)) / 2
            )
        }

        /**
         * Computes the angle of the line defined by two points in degrees, in
         * range [-180;180]
         */
        private fun angleBetween(event: MotionEvent): Float {
            return Math.toDegrees(atan2(
                    (event.getY(0) - event.getY(1)).toDouble(),
                    (event.getX(0) - event.getX(1)).toDouble()
            )).toFloat()
        }

        /**
         * Computes the distance between two points
         *
         * @param event The event for which the distance is computed
         */
        private fun distanceBetweenFingers(event: MotionEvent): Float {
            val point1 = PointF(event.getX(0), event.getY(0))
            val point2 = PointF(event.getX(1), event.getY(1))
            return point1.pointDistance(point2)
        }
    }

    /**
     * Limit the drag
     */
    private fun clampMatrix() {
        // Without a drawable, the matrix is left as the state produced it.
        drawable ?: return

        val matrix = FloatArray(9)
        currentMatrix.getValues(matrix)

        val viewWidth = width
        val viewHeight = height
        val imageScaleX = matrix[Matrix.MSCALE_X]
        val imageScaleY = matrix[Matrix.MSCALE_Y]
        val left = matrix[Matrix.MTRANS_X]
        val top = matrix[Matrix.MTRANS_Y]
        // The scaled size is truncated to whole pixels.
        val imageWidth = (drawable.intrinsicWidth * imageScaleX).toInt().toFloat()
        val imageHeight = (drawable.intrinsicHeight * imageScaleY).toInt().toFloat()

        // Window edges in view pixels. For example, a width of 1000 with 0.1 margins puts the
        // edges at 100 and 900.
        val leftMargin = windowMargins.left * viewWidth
        val rightMargin = (1 - windowMargins.right) * viewWidth
        val topMargin = windowMargins.top * viewHeight
        val bottomMargin = (1 - windowMargins.bottom) * viewHeight

        val left0 = left > leftMargin
        val right0 = left + imageWidth < rightMargin
        val top0 = top > topMargin
        val bottom0 = top + imageHeight < bottomMargin
        // The image moves only when exactly one side shows a gap. A wider image has the gapped
        // edge snapped to the window; a narrower one has its opposite edge snapped. Example: a
        // window of 100..900 and an image 1000 wide at x=150 has only a left gap, so the
        // translation becomes 100.
        if (left0 != right0) {
            val isImageWidthTooLong = if (left0) {
                imageWidth <= (1 - windowMargins.left - windowMargins.right) * viewWidth
            } else {
                imageWidth > (1 - windowMargins.left - windowMargins.right) * viewWidth
            }
            matrix[Matrix.MTRANS_X] = if (isImageWidthTooLong) {
                rightMargin - imageWidth
            } else {
                leftMargin
            }
        }
        // The same rule is applied vertically with the top and bottom margins.
        if (top0 != bottom0) {
            val isImageHeightTooLong = if (top0) {
                imageHeight <= (1 - windowMargins.top - windowMargins.bottom) * viewHeight
            } else {
                imageHeight > (1 - windowMargins.top - windowMargins.bottom) * viewHeight
            }
            matrix[Matrix.MTRANS_Y] = if (isImageHeightTooLong) {
                bottomMargin - imageHeight
            } else {
                topMargin
            }
        }
        currentMatrix.setValues(matrix)
    }

    /**
     * Renders the view with its currently displayed transformation into a bitmap
     */
    fun captureBitmap(): Bitmap {
        // The bitmap has the full view size, so the margins are captured too. RGB_565 drops alpha.
        // A zero width or height makes createBitmap throw, which the fragment catches.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        draw(Canvas(bitmap))
        return bitmap
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When disabled, touches are still consumed, so views behind this one never receive them.
        if (!movementEnabled) {
            return true
        }

        // Masking strips the pointer index bits, so pointer down and up events from any finger
        // match.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> onDown(event)
            MotionEvent.ACTION_UP -> resetState()
            MotionEvent.ACTION_MOVE -> onMove(event)
            MotionEvent.ACTION_POINTER_DOWN -> onPointerDown(event)
            MotionEvent.ACTION_POINTER_UP -> onPointerUp(event)
        }
        // Returning true for ACTION_DOWN is what makes the system deliver the following moves to
        // this view.
        return true
    }

    private fun onDown(event: MotionEvent) {
        // The first drag starts from whatever matrix the initial scale type produced, since MATRIX
        // is only set after a move.
        startMatrix.set(imageMatrix)
        state = stateDrag
        state.onDown(event)
    }

    private fun onMove(event: MotionEvent) {
        state.onMove(event)
        clampMatrix()
        // The matrix is set before switching to MATRIX, so the view draws this transform instead
        // of its own fit.
        imageMatrix = currentMatrix
        if (scaleType != ImageView.ScaleType.MATRIX) {
            scaleType = ImageView.ScaleType.MATRIX
        }
    }

    private fun onPointerDown(event: MotionEvent) {
        // Re-snapshot so the zoom starts from the displayed matrix, including any drag so far.
        startMatrix.set(imageMatrix)
        state = stateZoom
        state.onDown(event)
    }

    private fun onPointerUp(event: MotionEvent) {
        // Only going from two fingers to one returns to dragging. Lifting one of three fingers
        // keeps the zoom state.
        if (event.pointerCount != 2) {
            return
        }
        startMatrix.set(imageMatrix)
        state = stateDrag
        state.onDown(event)
    }

    private fun resetState() {
        state = stateNone
    }

    companion object {
        /**
         * Pixel threshold shared by the drag distance check and the pinch-distance check.
         */
        private const val TOUCH_UP_SCALE_THRESHOLD = 0x0a
    }
}
