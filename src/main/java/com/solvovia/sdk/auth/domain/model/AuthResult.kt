/*
 * Result of a successful authorization, telling callers whether the user is new.
 */
package com.solvovia.sdk.auth.domain.model

data class AuthResult(
    val isNewUser: Boolean
)
