package ui.callbacks

import ui.base.BaseCallback

/**
 * Receives the new boolean each time the observed value changes.
 */
interface BooleanCallback : BaseCallback {
    fun onChanged(value: Boolean)
}
