/*
 * Span that sets a fixed letter spacing on the paint both when text is measured and when it is
 * drawn, so the laid-out width matches the drawn text.
 */
package app.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {

    private fun applyLetterSpacing(paint: Paint) {
        paint.letterSpacing = letterSpacing
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }

    override fun updateDrawState(paint: TextPaint?) {
        paint?.let { applyLetterSpacing(it) }
    }
}
