package com.solvovia.hole.navigation

import commands.Command
import app.navigation.Screen

/**
 * Open so subclasses can carry a target screen through this command type.
 */
open class ScreenCommand(val screen: Screen) : Command
