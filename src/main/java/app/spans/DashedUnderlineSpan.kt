/*
 * Text span that draws its characters with the layout's paint, optionally recolored, then strokes
 * a dashed line beneath them with its own paint.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan

class DashedUnderlineSpan(
    paintColor: Int,
    private val color: Int = 0,
    private val strokeWidth: Float = 5f,
    dashLength: Float = 5f,
    gapLength: Float = 4f
) : ReplacementSpan() {

    /**
     * Dash pattern: dashLength pixels drawn, then gapLength skipped, repeating from phase 0.
     */
    private val dashEffect: DashPathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0F)

    private val paint = Paint().apply {
        this.color = paintColor
        style = Paint.Style.STROKE
        pathEffect = dashEffect
        this.strokeWidth = this@DashedUnderlineSpan.strokeWidth
    }

    private val path = Path()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // A color of 0 keeps the paint's current color; any other value overwrites the color of
        // the paint passed in.
        if (color != 0) {
            paint.color = color
        }
        canvas.drawText(text, start, end, x, y.toFloat(), paint)

        val width = paint.measureText(text.subSequence(start, end).toString())
        // The underline sits below the baseline; for example, bottom 12 and descent 10 give an
        // offset of 2 + 7 = 9.
        val offset = paint.fontMetrics.bottom - paint.fontMetrics.descent + 7
        path.reset()
        path.moveTo(x, y + offset)
        path.lineTo(width + x, y + offset)
        // Strokes with this.paint, the dashed paint, not the text paint parameter.
        canvas.drawPath(path, this.paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Leaves the font metrics untouched, so line height follows the surrounding text.
        return paint.measureText(text, start, end).toInt()
    }

    private companion object
}
