/*
 * Turns strings marked with <style name>text</style> into spannables. Each entry point collects
 * the tagged texts with one regex, strips the tags, trims the result, then applies spans wherever
 * those texts now appear. The four entry points share this parsing and differ only in their spans:
 * click handlers with styling, typefaces, resource colors with optional uppercase, or raw color
 * ints. The tag name is ignored everywhere; in formatWithClicks, callbacks are matched to tagged
 * texts by their order in the source.
 */
package com.solvovia.hole.common.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.solvovia.common.util.StyledTypefaceSpan
import com.solvovia.hole.R
import java.util.Locale
import java.util.regex.Pattern

object StyledTextFormatter {

    /**
     * Group 1 is the tag name and is never read. Group 2 is the tagged text, which cannot contain
     * '<', so a tag whose text holds '<' or another tag does not match.
     */
    private const val styleTagsRegEx = "<style (\\w+)>([^<]+)</style>"

    /**
     * Builds clickable text where the Nth tag in source order calls onClick[N]; spans are drawn
     * with the given color and font, and with the given size if one is set.
     */
    fun formatWithClicks(
            context: Context,
            source: String,
            onClick: Array<() -> Unit?>,
            @DimenRes textSize: Int = 0,
            @FontRes typeface: Int = R.font.archivo_regular,
            @ColorRes color: Int = R.color.ca_black,
    ): CharSequence {
        // Loaded once and shared by every ClickableStyleSpan built below.
        val font = ResourcesCompat.getFont(context, typeface)

        // Find all of the text to make it clickable, cut out styles
        var oldString = source
        val matcher = Pattern.compile(styleTagsRegEx).matcher(source)
        val groups = ArrayList<String>()
        // Collects group texts in source order and keeps duplicates, so each list index lines up
        // with the matching onClick index.
        while (matcher.find()) {
            val groupText = matcher.group(2)
            groups.add(groupText)
        }
        // Each match has one opening and one closing tag, so there are two removals per group.
        // Passes take an opening tag and its closing tag in turn, each up to the '>' that ends it.
        repeat(groups.size * 2) {
            // For "Tap <style link>here</style> now", pass 0 removes "<style link>" and pass 1
            // removes "</style>", leaving "Tap here now".
            val openStart = oldString.indexOf(if (it % 2 == 0) "<style " else "</style>")
            val closeStart = oldString.indexOf('>', openStart)
            if (openStart != -1 && closeStart != -1) {
                oldString = oldString.replaceRange(openStart, closeStart + 1, "")
            }
        }

        // Trimming happens after tag removal, so spaces next to stripped tags at either end are
        // dropped too. Span positions are searched for in this trimmed text rather than taken from
        // the matcher.
        val spannable = SpannableStringBuilder(oldString.trim())

        groups.forEach { groupText ->
            if (spannable.contains(groupText, true)) {
                // Only the first case-insensitive occurrence gets a span: "here or <style
                // a>here</style>" becomes "here or here", and the span lands on the "here" at
                // index 0.
                val start = spannable.indexOf(groupText, 0, true)
                val end = start + groupText.length
                spannable.setSpan(
                        ClickableStyleSpan(
                                onClick,
                                groups,
                                groupText,
                                context,
                                color,
                                font,
                                textSize
                        ),
                        start,
                        end,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Click and draw behavior for one tagged text; it keeps the whole group list so it can find
     * which callback belongs to its text.
     */
    class ClickableStyleSpan(
            private val onClick: Array<() -> Unit?>,
            private val texts: ArrayList<String>,
            private val text: String,
            private val context: Context,
            private val colorRes: Int,
            private val typeface: Typeface?,
            @DimenRes
            private val textSizeRes: Int,
    ) : ClickableSpan() {

        /**
         * indexOf returns the first match, so repeated texts share the callback of their first
         * occurrence. An index past the end of the array falls back to the last callback, and an
         * empty array does nothing. The lambda's nullable result is discarded.
         */
        override fun onClick(widget: View) {
            (onClick.getOrNull(texts.indexOf(text)) ?: onClick.lastOrNull())?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the link color and underline first; the lines below then replace both,
            // clear the background and set the font.
            super.updateDrawState(ds)
            ds.bgColor = ContextCompat.getColor(context, R.color.transparent)
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(context, colorRes)
            ds.typeface = typeface
            // 0 is the default and means no size resource, which leaves the paint's current size.
            if (textSizeRes != 0) {
                ds.textSize = context.resources.getDimension(textSizeRes)
            }
        }
    }

    /**
     * Applies typeface (semibold by default) over the whole text, then adds an archivo_regular
     * span over each tagged part.
     */
    fun formatWithTypeface(
            context: Context,
            source: String,
            @FontRes typeface: Int = R.font.archivo_semibold,
    ): SpannableStringBuilder {
        val font = ResourcesCompat.getFont(context, typeface)
        // If this font is null, the tagged parts get no span at all, while the whole-text span
        // depends only on font.
        val textFont = ResourcesCompat.getFont(context, R.font.archivo_regular)

        // Find all of the styled text, cut out styles
        var oldString = source
        val matcher = Pattern.compile(styleTagsRegEx).matcher(source)
        val groups = ArrayList<String>()
        while (matcher.find()) {
            val groupText = matcher.group(2)
            groups.add(groupText)
        }
        repeat(groups.size * 2) {
            val openStart = oldString.indexOf(if (it % 2 == 0) "<style " else "</style>")
            val closeStart = oldString.indexOf('>', openStart)
            if (openStart != -1 && closeStart != -1) {
                oldString = oldString.replaceRange(openStart, closeStart + 1, "")
            }
        }

        val spannable = SpannableStringBuilder(oldString.trim())

        if (font != null) {
            spannable.setSpan(
                    StyledTypefaceSpan(font),
                    0,
                    spannable.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        groups.forEach { groupText ->
            if (spannable.contains(groupText, true) && textFont != null) {
                val start = spannable.indexOf(groupText, 0, true)
                val end = start + groupText.length
                spannable.setSpan(
                        StyledTypefaceSpan(textFont),
                        start,
                        end,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Colors and fonts the whole text with color and typeface, then the tagged parts with
     * highlightColor and highlightTypeface. Both colors default to white, so the tags show no
     * color change unless a highlight color is passed.
     */
    fun formatWithColors(
            context: Context,
            source: String,
            upperCase: Boolean,
            @ColorRes color: Int = R.color.ca_white,
            @ColorRes highlightColor: Int = R.color.ca_white,
            @FontRes typeface: Int = R.font.archivo_semibold,
            @FontRes highlightTypeface: Int = R.font.archivo_regular,
    ): SpannableStringBuilder {
        val font = ResourcesCompat.getFont(context, typeface)
        val fontHighlight = ResourcesCompat.getFont(context, highlightTypeface)
        // Resource ids are resolved to color ints once, before any span is built.
        val rgbColor = ContextCompat.getColor(context, color)
        val rgbHighlightColor = ContextCompat.getColor(context, highlightColor)

        // Find all of the styled text, cut out styles
        var oldString = source
        val matcher = Pattern.compile(styleTagsRegEx).matcher(source)
        val groups = ArrayList<String>()
        while (matcher.find()) {
            val groupText = matcher.group(2)
            groups.add(groupText)
        }
        repeat(groups.size * 2) {
            val openStart = oldString.indexOf(if (it % 2 == 0) "<style " else "</style>")
            val closeStart = oldString.indexOf('>', openStart)
            if (openStart != -1 && closeStart != -1) {
                oldString = oldString.replaceRange(openStart, closeStart + 1, "")
            }
        }

        val spannable = if (upperCase) {
            // The tagged texts keep their original case but are found with ignoreCase: "<style
            // b>sale</style> now" becomes "SALE NOW", and "sale" still matches at index 0.
            SpannableStringBuilder(oldString.uppercase(Locale.getDefault()).trim())
        } else SpannableStringBuilder(oldString.trim())

        if (font != null) {
            spannable.setSpan(
                    StyledTypefaceSpan(font),
                    0,
                    spannable.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Unlike the typeface span, the base color span is always set, so every character gets a
        // color even when no font loads.
        spannable.setSpan(
                ForegroundColorSpan(rgbColor),
                0,
                spannable.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
        )

        groups.forEach { groupText ->
            if (spannable.contains(groupText, true)) {
                val start = spannable.indexOf(groupText, 0, true)
                val end = start + groupText.length
                // A null highlight font skips only the typeface span; the highlight color is still
                // applied.
                if (fontHighlight != null) {
                    spannable.setSpan(
                            StyledTypefaceSpan(fontHighlight),
                            start,
                            end,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannable.setSpan(
                        ForegroundColorSpan(rgbHighlightColor),
                        start,
                        end,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Uses the same parsing as formatWithColors but takes ready color ints and sets no fonts or
     * case; tagged parts get a highlightColor span on top of the whole-text color span.
     */
    fun formatWithHighlight(source: String, @ColorInt color: Int, @ColorInt highlightColor: Int): SpannableStringBuilder {
        // Find all of the styled text, cut out styles
        var oldString = source
        val matcher = Pattern.compile(styleTagsRegEx).matcher(source)
        val groups = ArrayList<String>()
        while (matcher.find()) {
            val groupText = matcher.group(2)
            groups.add(groupText)
        }
        repeat(groups.size * 2) {
            val openStart = oldString.indexOf(if (it % 2 == 0) "<style " else "</style>")
            val closeStart = oldString.indexOf('>', openStart)
            if (openStart != -1 && closeStart != -1) {
                oldString = oldString.replaceRange(openStart, closeStart + 1, "")
            }
        }

        val spannable = SpannableStringBuilder(oldString.trim())

        spannable.setSpan(
                ForegroundColorSpan(color),
                0,
                spannable.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
        )

        groups.forEach { groupText ->
            if (spannable.contains(groupText, true)) {
                val start = spannable.indexOf(groupText, 0, true)
                val end = start + groupText.length
                spannable.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        end,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }
}
