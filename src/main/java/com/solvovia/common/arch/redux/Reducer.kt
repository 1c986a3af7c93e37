package com.solvovia.common.arch.redux

/**
 * Reduces the Redux [state] and [action] to the new Redux state
 */
interface Reducer<S : ReduxState, in C : ReduxAction> {

    /**
     * Returns the next state; C is contravariant, so a reducer of a base action also accepts its
     * subtypes.
     */
    fun reduce(state: S, action: C): S
}
