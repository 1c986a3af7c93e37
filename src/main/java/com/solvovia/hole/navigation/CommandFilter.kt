/*
 * A one-method predicate deciding whether a command of any type matches.
 */
package com.solvovia.hole.navigation

interface CommandFilter {

    fun matches(command: Any): Boolean
}
