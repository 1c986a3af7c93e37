/*
 * Copies text into a SpannableStringBuilder, adds a background-color span on the first match of a
 * given string, and adds an underlined click-inert span on each LinkPatterns match. format returns
 * the source unchanged when nothing is requested or the text is blank; otherwise it highlights
 * before linking on the same builder.
 */
package com.solvovia.common.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.View
import com.solvovia.common.util.LinkPatterns

class SpannableTextFormatter {

    class UnderlineClickableSpan : ClickableSpan() {
        /**
         * Clicks are ignored; the span exists only to draw the underline.
         */
        override fun onClick(widget: View) {
            // do nothing
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    fun format(source: CharSequence, spanParams: SpanParams): CharSequence {
        if (spanParams.isEmpty() || source.isBlank()) {
            return source
        }

        val builder = SpannableStringBuilder(source)
        val highlightParams = spanParams.highlightParams
        if (highlightParams != null) {
            applyHighlight(builder, highlightParams)
        }
        if (spanParams.hasLinks) {
            applyLinks(builder)
        }
        return builder
    }

    private fun applyHighlight(builder: SpannableStringBuilder, highlightParams: SpanHighlightParams) {
        val firstIndex = builder.indexOf(highlightParams.text)
        val lastIndex = firstIndex + highlightParams.text.length
        // indexOf gives -1 when the text is absent, and empty highlight text gives firstIndex
        // equal to lastIndex (0 until 0); both fail this check, so no span is set.
        if (firstIndex in 0 until lastIndex) {
            builder.setSpan(
                BackgroundColorSpan(highlightParams.color),
                firstIndex, lastIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun applyLinks(builder: SpannableStringBuilder) {
        val foundLinks = LinkPatterns.pattern.toRegex().findAll(builder)
            .map { it.value }
            .toList()
        if (foundLinks.isEmpty()) {
            return
        }

        var lastIndex = 0
        foundLinks.forEach { link ->
            val firstIndex = builder.indexOf(link, startIndex = lastIndex)
            lastIndex = firstIndex + link.length
            builder.setSpan(
                UnderlineClickableSpan(),
                firstIndex, lastIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }
}
