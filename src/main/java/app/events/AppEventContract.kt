package app.events

import listeners.BaseEventListener

/**
 * Adds nothing to BaseEventListener and serves only as a distinct type.
 */
interface AppEventContract : BaseEventListener {

}
