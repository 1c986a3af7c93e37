/*
 * Styles Material Snackbars in place through the views found by their text and action ids.
 * applyBackgroundColor runs applyTextStyle first, so a colored snackbar always gets the text
 * styling too.
 */
package com.solvovia.hole.common.util

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.solvovia.hole.R

fun Snackbar.applyBackgroundColor(colorRes: Int): Snackbar {
    val snackbar = applyTextStyle()
    snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.context, colorRes))
    return snackbar
}

fun Snackbar.applyTextStyle(): Snackbar {
    // These ids name the message and action TextViews inside the Material Snackbar layout.
    val message = view.findViewById<TextView>(R.id.snackbar_text)
    val action = view.findViewById<TextView>(R.id.snackbar_action)

    message.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    action.setTextColor(ContextCompat.getColor(context, R.color.ca_sub_grey))
    message.setTextColor(ContextCompat.getColor(context, R.color.ca_white))
    message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    message.maxLines = 5
    // Zero extra spacing with a multiplier of 1 leaves the font's default line height.
    message.setLineSpacing(0f, 1f)
    return this
}
