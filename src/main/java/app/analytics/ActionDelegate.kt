/*
 * Forwards each onTrigger to the publicly assignable delegate, dropping it when null.
 */
package app.analytics

import app.analytics.ActionListener

object ActionDelegate : ActionListener {

    var delegate: ActionListener? = null

    override fun onTrigger() {
        delegate?.onTrigger()
    }
}
