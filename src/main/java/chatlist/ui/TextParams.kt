/*
 * One styled label: text, bold flag, drawable and colour, with icon 0 when unused.
 */
package chatlist.ui

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class TextParams(
    val text: String,
    val isBold: Boolean = false,
    @DrawableRes val icon: Int = 0,
    @ColorInt val textColor: Int = 0
)
