/*
 * Writes styled text and an optional tinted trailing icon into a TextView from TextParams, then
 * sets the icon spacing from whether there is text.
 */
package chatlist

import android.widget.TextView
import androidx.core.content.ContextCompat
import chatlist.ui.TextParams
import com.solvovia.common.util.getDimensionPixelSizeRes
import com.solvovia.hole.R
import app.styledtext.StyledTextBuilder

fun bindText(
    view: TextView,
    textParams: TextParams
) {
    applyTextWithIcon(view, textParams)
}

private fun applyTextWithIcon(view: TextView, textParams: TextParams) {
    view.text = StyledTextBuilder.create(view.context)
        .setBold(textParams.isBold)
        .setTextColor(textParams.textColor)
        .buildStyledText(textParams.text)

    // An icon of 0 means none, and the trailing drawable is cleared so a reused view does not keep
    // a previous icon.
    if (textParams.icon != 0) {
        val drawable = ContextCompat.getDrawable(view.context, textParams.icon)
        // Mutating first keeps the tint from spreading to other drawables loaded from the same
        // resource.
        drawable?.mutate()
        drawable?.setTint(textParams.textColor)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    } else {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    // Spacing is only needed when text sits beside the icon; empty text gets 0.
    val padding = if (textParams.text.isNotEmpty()) {
        view.context.getDimensionPixelSizeRes(R.dimen.padding_title_drawable)
    } else {
        0
    }
    // The padding is assigned only when it differs from the current value.
    if (view.compoundDrawablePadding != padding) {
        view.compoundDrawablePadding = padding
    }
}
