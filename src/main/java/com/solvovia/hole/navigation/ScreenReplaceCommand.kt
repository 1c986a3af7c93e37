package com.solvovia.hole.navigation

import commands.Command
import app.navigation.Screen

class ScreenReplaceCommand : Command {

    /**
     * Only this class can assign screen, and it starts as null.
     */
    var screen: Screen? = null
        private set
}
