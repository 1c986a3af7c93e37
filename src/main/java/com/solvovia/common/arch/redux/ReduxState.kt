package com.solvovia.common.arch.redux

/**
 * Represents state of the screen or a feature.
 */
interface ReduxState : ReduxEntity
