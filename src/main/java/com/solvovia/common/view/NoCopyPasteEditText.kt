/*
 * Blocks pasting and related text insertion: long-press is turned off, the selection action mode
 * uses a MessageMapper, and paste, paste-as-plain-text, replace-text and autofill commands are
 * swallowed.
 */
package com.solvovia.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Disables copy-paste actions in EditText
 */
class NoCopyPasteEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        customSelectionActionModeCallback = MessageMapper()
        isLongClickable = false
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.autofill,
            android.R.id.pasteAsPlainText,
            android.R.id.replaceText,
            android.R.id.paste -> false

            else -> super.onTextContextMenuItem(id)
        }
    }
}
