/*
 * Toggles long-click on a group of views; disabling it also cancels any pending long press.
 */
package app.longclick

import android.view.View

interface LongClickableViews {
    val views: List<View>

    fun setLongClickable(state: Boolean) {
        for (view in views) {
            view.setLongClickable(state)
            if (!state) view.cancelLongPress()
        }
    }
}
