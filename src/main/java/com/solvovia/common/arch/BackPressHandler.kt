/*
 * Hook for reacting to a back press, returning a Boolean to the caller.
 */
package com.solvovia.common.arch

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
