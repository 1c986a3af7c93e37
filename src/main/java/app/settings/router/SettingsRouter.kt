package app.settings.router

import app.misc.callbacks.SettingsNavigation

/**
 * The settings screen's navigation: the screens the base presenter opens, and close.
 */
interface SettingsRouter : SettingsNavigation {

    fun close()
}
