package app.spans

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Text in [fillColor] that casts a shadow in [strokeColor], moved by [dx] and [dy] and blurred by [radius]
 * (StyledTextBuilder's shadow styles).
 */
class TextShadowSpan(
    private val strokeColor: Int,
    private val fillColor: Int,
    private val dx: Float,
    private val dy: Float,
    private val radius: Float = 5f
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint) {
        paint.color = fillColor
        paint.setShadowLayer(radius, dx, dy, strokeColor)
    }
}
