/*
 * Empty abstract base for a store typed by its Redux state.
 */
package com.solvovia.common.arch.redux

abstract class ReduxStore<S : ReduxState>
