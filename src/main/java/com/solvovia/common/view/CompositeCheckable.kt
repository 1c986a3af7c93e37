/*
 * Base for a horizontal row that pairs a compound button with a label and presents the pair as one
 * Checkable. Subclasses supply the layout and view ids. The constructor inflates that layout into
 * this view, reads android:text into the label, and makes a label click click the button. Checked
 * and enabled state are read from the button, and an internal delegate copies each checked change
 * onto the label's activated state before passing it to any outside listener.
 */
package com.solvovia.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.solvovia.common.R

abstract class CompositeCheckable(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val ids: CheckableIds,
) : LinearLayoutCompat(context, attrs, defStyleAttr), Checkable {

    /**
     * Lazy because property initializers run before init. An eager lookup would run before the
     * layout is inflated and find no view.
     */
    protected val checkerView: CompoundButton by lazy { findViewById<CompoundButton>(ids.checkerId) }
    protected val textView: TextView by lazy { findViewById<TextView>(ids.textId) }
    /**
     * Declared before init, so it already exists when init registers it on the button.
     */
    private val checkedChangeDelegate = CheckedChangeDelegate()

    var text: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        orientation = LinearLayoutCompat.HORIZONTAL
        LayoutInflater.from(context).inflate(ids.layoutId, this, true)
        // With no attributes, the label keeps whatever text the inflated layout gave it. With
        // attributes but no text attribute, the label is set to an empty string.
        attrs?.let {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.CompositeCheckable,
                defStyleAttr,
                0
            )
            text = a.getString(R.styleable.CompositeCheckable_android_text) ?: ""
            a.recycle()
        }
        textView.setOnClickListener(::onTextClicked)
        checkerView.setOnCheckedChangeListener(checkedChangeDelegate)
    }

    override fun setEnabled(enabled: Boolean) {
        checkerView.isEnabled = enabled
        textView.isEnabled = enabled
    }

    private fun onTextClicked(view: View) {
        // Clicking the label runs the button's own click, so the button toggles and the normal
        // checked-change callbacks fire.
        checkerView.performClick()
    }

    override fun isChecked(): Boolean {
        return checkerView.isChecked
    }

    override fun isEnabled(): Boolean {
        return checkerView.isEnabled
    }

    override fun setChecked(checked: Boolean) {
        checkerView.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // Only the outside listener is replaced. The delegate stays on the button, so label
        // activation keeps following the checked state even when null is passed.
        checkedChangeDelegate.setListener(listener)
    }

    override fun toggle() {
        // Goes through setChecked, so the change reaches the button and its checked-change
        // listener.
        isChecked = !isChecked
    }

    private inner class CheckedChangeDelegate : CompoundButton.OnCheckedChangeListener {

        private var listener: CompoundButton.OnCheckedChangeListener? = null

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            textView.isActivated = isChecked
            listener?.onCheckedChanged(buttonView, isChecked)
        }

        fun setListener(l: CompoundButton.OnCheckedChangeListener?) {
            listener = l
        }
    }
}
