/*
 * Says which spans to apply; isEmpty means none are requested.
 */
package com.solvovia.common.view

data class SpanParams(
    val highlightParams: SpanHighlightParams? = null,
    val hasLinks: Boolean = false,
) {
    fun isEmpty(): Boolean = highlightParams == null && hasLinks == false
}
