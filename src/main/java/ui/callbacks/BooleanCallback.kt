package ui.callbacks

import locationnavigation.PelriVoRouter
import ui.base.BaseCallback

/**
 * Receives the new boolean each time the observed value changes.
 */
interface BooleanCallback : BaseCallback, PelriVoRouter {
    fun onChanged(value: Boolean)

    fun onNotShown()
}
