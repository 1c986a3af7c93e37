/*
 * Command carrying a target screen plus params for FragmentNavigator.forwardWithResult.
 */
package com.solvovia.hole.navigation

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

class ForwardWithResultCommand(
    val screen: Screen,
    val params: Any
) : Command
