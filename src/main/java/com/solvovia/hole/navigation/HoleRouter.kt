package com.solvovia.hole.navigation

import app.callbacks.DefaultCallback
import routing.BaseRouter
import app.navigation.Screen

class HoleRouter : BaseRouter() {

    fun forward(screen: Screen) {
        executeCommand(ScreenForwardCommand(screen))
    }

    fun back() {
        executeCommand(DefaultCallback())
    }

    /**
     * Forwards to screen and passes params along in the same command.
     */
    fun forwardWithParams(screen: Screen, params: Any) {
        executeCommand(ForwardWithResultCommand(screen, params))
    }
}
