/*
 * Command holding the screen that HoleRouter.forward passes to executeCommands.
 */
package com.solvovia.hole.navigation

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

class ScreenForwardCommand(val screen: Screen) : Command
