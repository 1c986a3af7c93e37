package app.events

import router.BaseEventListener

/**
 * The first-time offer's router: BaseEventListener and the step to the next offer.
 */
interface AppEventContract : BaseEventListener {

    fun closeFlow()
}
