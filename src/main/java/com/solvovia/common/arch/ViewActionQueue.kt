/*
 * Contract for running an action when a view is attached.
 */
package com.solvovia.common.arch

interface ViewActionQueue {

    fun runWhenAttached(action: () -> Unit)
}
