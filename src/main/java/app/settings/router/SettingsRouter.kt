package app.settings.router

import app.misc.callbacks.SessionCallbacks

/**
 * The settings screen's navigation: the session hooks the base presenter calls, and close.
 */
interface SettingsRouter : SessionCallbacks {

    fun close()
}
