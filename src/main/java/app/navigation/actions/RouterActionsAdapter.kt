package app.navigation.actions

import navigation.MainFlowNavigator

class RouterActionsAdapter(
    private val router: MainFlowNavigator
) : NotificationSettingsRouter {

    override fun goBack() {
        router.goBack()
    }

    /**
     * The start destination here is the bottom sheet menu on MainFlowNavigator.
     */
    override fun goToStart() {
        router.openBottomSheetMenu()
    }
}
