/*
 * Converts a Redux state into the model derived from it.
 */
package com.solvovia.common.arch.redux

interface ModelMapper<S : ReduxState, M : ReduxModel> {
    fun map(state: S): M
}
