/*
 * Open base command that carries a target screen for subclasses.
 */
package com.solvovia.hole.navigation

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

open class ScreenCommand(val screen: Screen) : Command
