package app.analytics

import app.analytics2.RequestData
import app.analytics.api.RequestListener

/**
 * setActionHandler is dropped while no delegate is set.
 */
object RequestDelegate : RequestListener {

    private var delegate: RequestListener? = null

    override fun setActionHandler(requestData: RequestData) {
        delegate?.setActionHandler(requestData)
    }

    fun setDelegate(delegate: RequestListener?) {
        this.delegate = delegate
    }
}
