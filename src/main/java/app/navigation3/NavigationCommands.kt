package app.navigation3

import app.util.RouterScreen
import flow.FlowArguments

/**
 * Navigation actions callers use, kept separate from the concrete router type.
 */
interface NavigationCommands {
    fun showScreen(screen: RouterScreen)
    fun closeAll()
    fun back()
    fun navigate(arguments: FlowArguments)
    fun openMain()
    fun openSettings()
    fun openLogin()
    fun openWelcome()
}
