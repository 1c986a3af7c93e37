package com.solvovia.common.arch.redux

/**
 * Represents a model created from [ReduxState]
 */
interface ReduxModel : ReduxEntity
