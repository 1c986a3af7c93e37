/*
 * Orders the two steps; previous() returns the step before, or null at the first.
 */
package com.solvovia.auth.email

internal enum class EmailAuthState {
    EmailInput, CodeInput;

    fun previous() = values().let { values ->
        ordinal
                .minus(1)
                .takeIf { it >= 0 }
                ?.let { values[it] }
    }
}
