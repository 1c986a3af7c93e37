/*
 * Forwards each text change as the new string and, optionally, as a pair of the text before and
 * after the edit.
 */
package com.solvovia.common.util

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(
    private val onTextChanged: (String) -> Unit,
    private val onTextPairChangedCallback: ((String, String) -> Unit)? = null
) : TextWatcher {

    private var previousText: String = ""

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // TextWatcher calls this before each onTextChanged, so the stored copy is the text before
        // the current edit.
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val text = s.toString()
        // The single-text callback runs first, then the optional pair callback receives the old
        // and new text.
        onTextChanged.invoke(text)
        onTextPairChangedCallback?.invoke(previousText, text)
    }
}
