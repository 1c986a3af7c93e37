package com.solvovia.hole.navigation

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

class ScreenReplaceCommand(screen: Screen) : Command {

    /**
     * Set from the constructor (HoleRouter.replace); only this class can assign it.
     */
    var screen: Screen? = screen
        private set
}
