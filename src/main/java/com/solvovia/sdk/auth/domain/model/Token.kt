/*
 * Holds a session token string together with its expiry moment as a Date.
 */
package com.solvovia.sdk.auth.domain.model

import java.util.Date

data class Token(
    val sessionToken: String,
    val expiresTime: Date
)
