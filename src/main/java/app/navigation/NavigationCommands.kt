/*
 * Declares the navigation commands that callers use; RouterAdapter implements each one by calling
 * a MainFlowNavigator.
 */
package app.navigation

import paygate.arguments.FlowArguments
import ru.terrakok.cicerone.Screen

interface NavigationCommands {
    fun showScreen(screen: Screen?)
    fun closeAll()
    fun back()
    fun navigate(arguments: FlowArguments?)
    fun openMain()
    fun openSettings()
    fun openLogin()
    fun openWelcome()
}
