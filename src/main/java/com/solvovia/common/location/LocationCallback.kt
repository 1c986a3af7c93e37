/*
 * Declares three parameterless notification hooks: start, stop and error.
 */
package com.solvovia.common.location

interface LocationCallback {
    fun onStart2()
    fun onStop2()
    fun onError()
}
