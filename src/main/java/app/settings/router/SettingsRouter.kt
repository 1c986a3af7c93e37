package app.settings.router

import app.misc.callbacks.SessionCallbacks

/**
 * The settings screen's navigation: the screens the base presenter opens, and close.
 */
interface SettingsRouter : SessionCallbacks {

    fun close()
}
