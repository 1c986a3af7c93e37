package com.solvovia.common.arch.redux

/**
 * Saves the state S of a [ReduxViewModel]; optional, and none is passed yet.
 */
interface StateSaver<S : ReduxState>
