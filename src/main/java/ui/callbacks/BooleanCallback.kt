/*
 * Callback that reports a boolean change or that something was not shown.
 */
package ui.callbacks

import locationnavigation.OnboardingLocationRouter
import ui.base.BaseCallback

interface BooleanCallback : BaseCallback, OnboardingLocationRouter {
    fun onChanged(value: Boolean)

    fun onNotShown()
}
