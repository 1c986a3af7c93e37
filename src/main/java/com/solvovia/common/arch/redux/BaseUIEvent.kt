package com.solvovia.common.arch.redux

/**
 * Base class for UI events.
 */
sealed class BaseUIEvent : ReduxResult
