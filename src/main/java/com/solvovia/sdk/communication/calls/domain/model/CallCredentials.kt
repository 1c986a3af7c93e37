/*
 * Holds the login and password pair that the calls repository returns.
 */
package com.solvovia.sdk.communication.calls.domain.model

data class CallCredentials(
    val login: String,
    val password: String
)
