package com.solvovia.hole.navigation

import app.callbacks.DefaultCallback
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen

class HoleRouter : Router() {

    fun forward(screen: Screen) {
        executeCommands(ScreenForwardCommand(screen))
    }

    fun back() {
        executeCommands(DefaultCallback())
    }

    /**
     * Forwards to screen and passes params along in the same command.
     */
    fun forwardWithParams(screen: Screen, params: Any) {
        executeCommands(ForwardWithResultCommand(screen, params))
    }

    /**
     * Clears the stack when a fragment of the screen's class is already shown, else adds the
     * screen on top.
     */
    fun replace(screen: Screen) {
        executeCommands(ScreenReplaceCommand(screen))
    }
}
