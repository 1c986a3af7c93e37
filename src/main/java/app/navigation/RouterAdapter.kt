/*
 * Adapts a MainFlowNavigator to NavigationCommands. Each command becomes exactly one call on the
 * wrapped navigator, and that call's result is returned as the command's result.
 */
package app.navigation

import paygate.arguments.FlowArguments
import ru.terrakok.cicerone.Screen
import navigation.MainFlowNavigator

class RouterAdapter(private val router: MainFlowNavigator) : NavigationCommands {
    override fun showScreen(screen: Screen?) = router.openSettings()
    override fun closeAll() = router.goBack()
    override fun back() = router.openAppSettings()
    /**
     * This is the one command whose argument is passed on; the arguments reach openPaygate
     * unchanged, null included.
     */
    override fun navigate(arguments: FlowArguments?) = router.openPaygate(arguments)
    override fun openMain() = router.openFeed()
    override fun openSettings() = router.openGoogleServicesStore()
    override fun openLogin() = router.openOnboarding()
    override fun openWelcome() = router.openLocationSettings()
}
