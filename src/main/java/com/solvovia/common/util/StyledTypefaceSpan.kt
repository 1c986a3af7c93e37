/*
 * Text span that draws and measures text in a given Typeface, imitating bold or italic the text
 * had but the typeface lacks.
 */
package com.solvovia.common.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class StyledTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

    // Fakes bold/italic that the paint had but the new typeface lacks
    private fun applyTypeface(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: 0
        // E.g. old BOLD_ITALIC (3) and new BOLD (1) give 3 and ~1 = 2, so italic is faked by
        // skewing and fake bold is turned off.
        val fakeStyle = oldStyle and typeface.style.inv()

        paint.isFakeBoldText = (fakeStyle and Typeface.BOLD) != 0
        paint.textSkewX = (if ((fakeStyle and Typeface.ITALIC) != 0) -0.25f else 0.0f)
        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        // Drawing and measuring both apply the typeface after super, so its choice wins and
        // measured widths match the drawn text.
        super.updateDrawState(ds)
        applyTypeface(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
        applyTypeface(paint)
    }
}
