/*
 * Command holding the screen whose fragment class FragmentNavigator.remove removes.
 */
package com.solvovia.hole.navigation

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

class RemoveCommand(
    val screen: Screen
) : Command
