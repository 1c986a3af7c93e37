/*
 * Adapts TextWatcher to a single callback that gets the current text after each change, leaving
 * the other two callbacks empty. The class is open, so subclasses may override them.
 */
package com.solvovia.common.util

import android.text.Editable
import android.text.TextWatcher

open class InputTextWatcher(
    private val onInput: (CharSequence) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    /**
     * A null text is dropped, so the callback always gets a non-null sequence.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (text != null) {
            onInput(text)
        }
    }
}
