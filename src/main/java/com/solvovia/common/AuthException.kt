/*
 * Sealed base for sign-in errors. userMessage reads the user-facing text from a wrapped
 * SoulApiException, or is empty for any other cause.
 */
package com.solvovia.common

import com.solvovia.sdk.common.error.SoulApiException

sealed class AuthException(message: String, private val error: Throwable?) : IllegalStateException(message, error) {
    val userMessage: String
        get() = (error as? SoulApiException)?.info?.userMessage ?: ""
}
