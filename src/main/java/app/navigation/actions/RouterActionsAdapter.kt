package app.navigation.actions

import navigation.MainFlowNavigator

class RouterActionsAdapter(
    private val router: MainFlowNavigator
) : NotificationSettingsRouter {

    override fun close() {
        router.goBack()
    }

    /**
     * The app's notification settings are on its details page in the system settings, which
     * MainFlowNavigator.openAppSettings opens.
     */
    override fun openSystemSettings() {
        router.openAppSettings()
    }
}
