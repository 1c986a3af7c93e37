/*
 * Holds a color int and the text whose first occurrence gets highlighted.
 */
package com.solvovia.common.view

import androidx.annotation.ColorInt

data class SpanHighlightParams(
    @ColorInt
    val color: Int,
    val text: String,
)
