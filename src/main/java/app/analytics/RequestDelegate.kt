package app.analytics

import app.analytics2.ActionListener2
import app.analytics2.RequestData

/**
 * setActionHandler is dropped while no delegate is set.
 */
object RequestDelegate : ActionListener2 {

    private var delegate: ActionListener2? = null

    override fun setActionHandler(requestData: RequestData) {
        delegate?.setActionHandler(requestData)
    }

    fun setDelegate(delegate: ActionListener2?) {
        this.delegate = delegate
    }
}
