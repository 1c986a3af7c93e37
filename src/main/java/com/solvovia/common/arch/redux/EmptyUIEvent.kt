/*
 * A single stateless ReduxResult object that carries no data.
 */
package com.solvovia.common.arch.redux

object EmptyUIEvent: ReduxResult
