package app.navigation.actions

/**
 * Navigation of the notification settings screen: back, and the app's page in the system settings.
 */
interface NotificationSettingsRouter {

    fun close()

    fun openSystemSettings()
}
