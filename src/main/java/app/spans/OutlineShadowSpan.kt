package app.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws its text outlined in strokeColor with a shadow offset by dx, dy and blurred by radius,
 * then fills it in fillColor (the shadowed parts of StyledTextBuilder).
 */
class OutlineShadowSpan(
    private val strokeColor: Int,
    private val fillColor: Int,
    private val dx: Float,
    private val dy: Float,
    private val radius: Float = 5f
) : ReplacementSpan() {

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
        val style = paint.style
        val color = paint.color
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        paint.setShadowLayer(radius, dx, dy, strokeColor)
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.clearShadowLayer()
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.style = style
        paint.color = color
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.measureText(text, start, end).toInt()
    }
}
