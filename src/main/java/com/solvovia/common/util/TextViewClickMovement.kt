/*
 * Replaces the default link handling so that a tap on a clickable span goes to the listener and
 * not to the span's own onClick. It turns the release point into a text offset and takes the first
 * clickable span there. It then passes that span's text along, tagged WEB_URL or TEXT. A release
 * that hits no span gets the base class's handling.
 */
package com.solvovia.common.util

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Reports a tap on a clickable span of a TextView with the span's text and its kind of link.
 */
class TextViewClickMovement(
    private val context: Context,
    private val listener: (text: String, type: LinkType) -> Unit
) : LinkMovementMethod() {

    enum class LinkType { WEB_URL, TEXT }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Only the release decides a tap; down, move and cancel events keep the base class's
        // handling.
        if (event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }
        // The touch is moved into layout space by removing the padding and adding the scroll. For
        // example, x 120 with left padding 16 and scrollX 0 gives 104.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val span = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
            ?: return super.onTouchEvent(widget, buffer, event)
        val text = buffer.subSequence(buffer.getSpanStart(span), buffer.getSpanEnd(span)).toString()
        // matches() needs the whole span text to be an address. "example.com" gives WEB_URL, but
        // "see example.com" gives TEXT.
        val type = if (LinkPatterns.pattern.matcher(text).matches()) LinkType.WEB_URL else LinkType.TEXT
        listener(text, type)
        return true
    }
}
