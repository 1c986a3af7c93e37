package com.solvovia.hole.navigation

import commands.Command
import app.navigation.Screen

/**
 * Created by HoleRouter.forward to push screen.
 */
class ScreenForwardCommand(val screen: Screen) : Command
