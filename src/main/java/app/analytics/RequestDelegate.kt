/*
 * Singleton relay that hands request data to an ActionListener2 set through setDelegate, dropping
 * it while no delegate is set.
 */
package app.analytics

import app.analytics.ActionListener2
import app.analytics.RequestData

object RequestDelegate : ActionListener2 {

    private var delegate: ActionListener2? = null

    override fun setActionHandler(requestData: RequestData) {
        delegate?.setActionHandler(requestData)
    }

    fun setDelegate(delegate: ActionListener2?) {
        this.delegate = delegate
    }
}
