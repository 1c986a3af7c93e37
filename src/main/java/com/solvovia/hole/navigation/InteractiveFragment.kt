/*
 * Lets the navigator toggle touch handling and query custom back handling.
 */
package com.solvovia.hole.navigation

interface InteractiveFragment {
    fun setInteractive(hasTouchDispatch: Boolean)
    fun isCustomBackHandled(): Boolean
}
