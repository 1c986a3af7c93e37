/*
 * Handles the keyboard's Next and Done actions and the hardware Enter key by running a single
 * callback, and reports whether the action was consumed.
 */
package com.solvovia.common.util

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(
    private val onClick: () -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // A soft keyboard action arrives without a KeyEvent. Next and Done are consumed even when
        // the view is null, but the callback runs only with a view.
        if (event == null) {
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                if (v != null) {
                    onClick.invoke()
                }
                return true
            }
        } else if (actionId == EditorInfo.IME_NULL) {
            // Enter raises separate down and up events. Both are consumed, but the callback runs
            // only on the non-down event, so one press triggers it once.
            if (event.action != KeyEvent.ACTION_DOWN && v != null) {
                onClick.invoke()
            }
            return true
        }
        // Other actions return false, so the TextView applies its default handling.
        return false
    }
}
