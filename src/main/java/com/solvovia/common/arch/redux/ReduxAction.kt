package com.solvovia.common.arch.redux

/**
 * Represents action that changes the screen state
 */
interface ReduxAction : ReduxEntity
