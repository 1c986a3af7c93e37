/*
 * A FrameLayout that inflates a fixed layout holding title, price and description text views, and
 * exposes their text and a dark text mode as properties. When XML attributes are given, init sets
 * all three texts and the mode from them. Every accessor finds its child through findViewCached,
 * which looks up each id once and keeps the hit in viewCache.
 */
package com.solvovia.hole.screen.paygateFlow.firsttime.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvovia.common.util.TextChangeWatcher
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R

class SubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewCache = mutableMapOf<Int, View?>()

    // Declared before init, so its initializer runs first and init's value is the one kept.
    var darkMode: Boolean = false
        set(value) {
            // The declared false is stored without this setter running, so colors change only once
            // darkMode is assigned, as init does when attrs exist. Assigning the same value
            // applies the colors again.
            updateTextColors(value)
            field = value
        }

    init {
        // The layout is attached to this view. This must come before the attribute block, whose
        // setters look up the inflated children.
        LayoutInflater.from(context).inflate(2131558540, this, true)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SubscriptionView, defStyleAttr, 0)
                .apply {
                    // A missing string attribute becomes empty text. A missing boolean leaves
                    // darkMode false but still runs its setter.
                    titleText = getString(3) ?: ""
                    priceText = getString(2) ?: ""
                    descriptionText = getString(0) ?: ""
                    darkMode = getBoolean(1, false)
                    recycle()
                }
        }

        // The description is hidden while it has no visible text
        findViewCached<TextView>(R.id.description)
            .addTextChangedListener(
                TextChangeWatcher(
                    { text ->
                        findViewCached<TextView>(R.id.description).setVisibleOrGone(!text.isBlank())
                    }
                )
            )
    }

    private fun updateTextColors(darkMode: Boolean) {
        val resId = if (darkMode) 2131099826 else 2131099689
        val color = ContextCompat.getColor(context, resId)

        findViewCached<TextView>(R.id.title).setTextColor(color)
        findViewCached<TextView>(R.id.price).setTextColor(color)
        findViewCached<TextView>(R.id.description).setTextColor(color)
    }

    /**
     * Only found views are cached, so a miss repeats findViewById on the next call.
     */
    private fun <T : View> findViewCached(id: Int): T =
        (viewCache[id] ?: findViewById<T>(id)?.let { viewCache[id] = it; it }) as T

    var titleText: CharSequence
        get() = findViewCached<TextView>(R.id.title).text
        set(value) {
            findViewCached<TextView>(R.id.title).text = value
        }

    var priceText: CharSequence
        get() = findViewCached<TextView>(R.id.price).text
        set(value) {
            findViewCached<TextView>(R.id.price).text = value
        }

    var descriptionText: CharSequence
        get() = findViewCached<TextView>(R.id.description).text
        set(value) {
            findViewCached<TextView>(R.id.description).text = value
        }
}
