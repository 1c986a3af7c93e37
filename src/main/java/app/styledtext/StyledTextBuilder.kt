/*
 * Builds a Spannable from text marked with <style name>…</style> tags. buildStyledText strips the
 * tags while recording where each tagged fragment lands. It then covers the whole text with base
 * styles and layers click styles, plus an optional ClickableSpan, over each fragment. Styling
 * setters must be called before buildStyledText, but click listeners are read again on every
 * click. Each clickable fragment dispatches to the listener at the same position as the fragment's
 * order in the text.
 */
package app.styledtext

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.spans.DashedUnderlineSpan
import app.spans.TextShadowSpan
import app.spans.LetterSpacingSpan
import com.solvovia.common.util.StyledTypefaceSpan
import com.solvovia.common.util.getDimensionPixelSizeRes
import com.solvovia.hole.R
import androidx.core.content.res.ResourcesCompat as FontResources
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The constructor is private, so instances come only from create.
 */
class StyledTextBuilder private constructor(private val context: Context) {

    companion object {
        fun create(context: Context) = StyledTextBuilder(context)
    }

    /**
     * These hold resource ids, which are resolved to colors only when no explicit color was set;
     * the nullable color fields below hold already resolved color ints.
     */
    private val defaultTextColor: Int = R.color.title_text
    private val defaultBackgroundColor: Int = R.color.white

    private var textColor: Int? = null
    private var backgroundColor: Int? = null
    private var textSize: Int? = null
    private var scale: Float? = null
    private var isBold: Boolean = false
    private var allCaps: Boolean = false
    private var hasShadow: Boolean = false

    private var clickTextColor: Int? = null
    private var clickBackgroundColor: Int? = null
    private var clickTextSize: Int? = null
    private var clickScale: Float? = null
    /**
     * Indexed by tag order: the first tagged fragment calls element 0, the second calls element 1,
     * and so on.
     */
    private var clickListeners: Array<out () -> Unit>? = null
    private var hasClickShadow: Boolean = false

    private var typeface = FontResources.getFont(context, R.font.airbnbcereal_bold)
    private var shadowDx = 5f
    private var shadowDy = 4f

    private var clickTypeface = FontResources.getFont(context, R.font.airbnbcereal_bold)
    private var clickShadowRadius = 5f
    private var clickShadowDx = 5f
    private var clickShadowDy = 4f

    /**
     * Stores a ready color int for both the base text and the tagged fragments. By contrast,
     * setTextColorRes resolves a resource and affects only the base text.
     */
    fun setTextColor(color: Int): StyledTextBuilder {
        this.textColor = color
        this.clickTextColor = color
        return this
    }

    fun setBold(isBold: Boolean): StyledTextBuilder {
        this.isBold = isBold
        return this
    }

    fun setTextColorRes(@ColorRes textColor: Int): StyledTextBuilder {
        this.textColor = ContextCompat.getColor(context, textColor)
        return this
    }

    fun setTextSizeRes(@DimenRes textSize: Int): StyledTextBuilder {
        // Resolved to pixels immediately, so AbsoluteSizeSpan receives a pixel size.
        this.textSize = context.getDimensionPixelSizeRes(textSize)
        return this
    }

    fun setClickScale(clickScale: Float): StyledTextBuilder {
        this.clickScale = clickScale
        return this
    }

    fun setClickListeners(vararg onClicks: () -> Unit): StyledTextBuilder {
        this.clickListeners = onClicks
        return this
    }

    fun setClickTextSizeRes(@DimenRes textSize: Int): StyledTextBuilder {
        this.clickTextSize = context.getDimensionPixelSizeRes(textSize)
        return this
    }

    private fun applyBaseStyles(styledBuilder: SpannableStringBuilder): SpannableStringBuilder {
        val color = textColor ?: ContextCompat.getColor(context, defaultTextColor)
        val bgColor = backgroundColor ?: ContextCompat.getColor(context, defaultBackgroundColor)

        // Each span here covers the whole text, from index 0 to length; matched fragments receive
        // their own spans later.
        if (isBold) styledBuilder.setSpan(StyleSpan(Typeface.BOLD))
        styledBuilder.setSpan(ForegroundColorSpan(color))
        styledBuilder.setSpan(BackgroundColorSpan(bgColor))
        typeface?.let {
            styledBuilder.setSpan(StyledTypefaceSpan(it))
        }
        textSize?.let { styledBuilder.setSpan(AbsoluteSizeSpan(it)) }
        scale?.let { styledBuilder.setSpan(LetterSpacingSpan(it)) }
        if (hasShadow) styledBuilder.setSpan(
            span = TextShadowSpan(
                strokeColor = color,
                fillColor = color,
                dx = shadowDx,
                dy = shadowDy
            )
        )
        return styledBuilder
    }

    private fun applyMatchStyles(
        styledBuilder: SpannableStringBuilder,
        matches: List<MatchParams>
    ): SpannableStringBuilder {
        val color = clickTextColor ?: ContextCompat.getColor(context, defaultTextColor)
        val bgColor = clickBackgroundColor ?: ContextCompat.getColor(context, defaultBackgroundColor)

        // Keeps a match only if its text occurs somewhere in the result, ignoring case. The
        // position is not checked here; only the recorded start is used for the spans.
        val correctMatches =
            matches.filter { styledBuilder.contains(it.styledMatch, true) }
        for (match in correctMatches) {
            val start = match.start
            clickTypeface?.let { styledBuilder.setSpanInRange(StyledTypefaceSpan(it), start, match.styledMatch) }
            clickTextSize?.let { styledBuilder.setSpanInRange(AbsoluteSizeSpan(it), start, match.styledMatch) }
            clickScale?.let { styledBuilder.setSpanInRange(LetterSpacingSpan(it), start, match.styledMatch) }

            if (hasClickShadow) {
                styledBuilder.setSpanInRange(
                    span = TextShadowSpan(
                        strokeColor = color,
                        fillColor = color,
                        dx = clickShadowDx,
                        dy = clickShadowDy,
                        radius = clickShadowRadius
                    ),
                    start = start,
                    styledMatch = match.styledMatch
                )
            }

            styledBuilder.setSpanInRange(ForegroundColorSpan(color), start, match.styledMatch)
            styledBuilder.setSpanInRange(BackgroundColorSpan(bgColor), start, match.styledMatch)

            if (clickListeners != null) {
                // The listener index comes from the unfiltered list, so it reflects the fragment's
                // order among all tags; for example, the third tag gets index 2.
                styledBuilder.setSpanInRange(createClickableSpan(matches.indexOf(match), clickTypeface, color), start, match.styledMatch)
            }
        }
        return styledBuilder
    }

    private fun createClickableSpan(index: Int, typeface: Typeface?, color: Int): Any {
        // Listeners set when the span is created serve as the fallback for unmatched indices.
        val fallbackListeners = clickListeners ?: emptyArray()
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Looked up at click time, so replacing the listeners after building changes what
                // existing spans call. For example, with listeners [a, b] and index 2, b runs.
                val listener = (clickListeners ?: emptyArray()).getOrNull(index) ?: fallbackListeners.lastOrNull()
                listener?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The drawn background is always white here, regardless of clickBackgroundColor,
                // and the link underline is turned off.
                ds.bgColor = ContextCompat.getColor(context, R.color.white)
                ds.isUnderlineText = false
                ds.color = color
                ds.typeface = typeface
                clickTextSize?.let { ds.textSize = it.toFloat() }
            }
        }
    }

    fun buildStyledText(text: String): Spannable {
        // The inner text may not contain '<', so nested tags are not matched; the tag name in
        // group 1 is ignored.
        val tagRegex = Pattern.compile("<style (\\w+)>([^<]+)</style>")
        val matcher = tagRegex.matcher(text)
        val matches: MutableList<MatchParams> = mutableListOf()
        var cleanedInput = text
        while (matcher.find()) {
            val styledGroup = matcher.group(2)
            if (styledGroup == null) continue
            // start(0) is the offset of the opening tag in the current string. This equals where
            // the inner text sits once this tag is replaced, because earlier tags are already
            // gone. For example, "Tap <style b>here</style>!" records start 4 and yields "Tap
            // here!" with the span over 4..8.
            val match = MatchParams(styledGroup, matcher.start(0))
            matches.add(match)
            // replaceFirst hits this match because all earlier tags are gone, and reset rescans
            // the shortened string from its beginning. quoteReplacement keeps any '$' or '\' in
            // the fragment literal.
            cleanedInput = matcher.replaceFirst(Matcher.quoteReplacement(styledGroup))
            matcher.reset(cleanedInput)
        }

        if (allCaps) cleanedInput = cleanedInput.uppercase(Locale.getDefault())
        val styledBuilder = SpannableStringBuilder(cleanedInput)
        // Base styles are attached first, so fragment spans are added after them over the same
        // ranges.
        applyBaseStyles(styledBuilder)
        applyMatchStyles(styledBuilder, matches)

        return styledBuilder
    }

    private fun SpannableStringBuilder.setSpan(span: Any) {
        setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun SpannableStringBuilder.setSpanInRange(span: Any, start: Int, styledMatch: String) {
        // The end is exclusive: start plus the fragment length.
        setSpan(span, start, start + styledMatch.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * start is the fragment's offset in the tag-free text.
     */
    private data class MatchParams(val styledMatch: String, var start: Int)
}
