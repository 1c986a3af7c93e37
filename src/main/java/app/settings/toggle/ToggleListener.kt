/*
 * Defines a router event listener that receives an enabled or disabled flag through setEnabled.
 */
package app.settings.toggle

import router.BaseEventListener

interface ToggleListener : BaseEventListener {

    fun setEnabled(enabled: Boolean)
}
