/*
 * Verifies an email code with merge options; unlike the extend body, it has no session token.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class VerifyEmailCodeBody(
    val email: String,
    val apiKey: String,
    val code: String,
    val merge: Boolean,
    val mergePreference: String?
)
