package com.solvovia.sdk.auth.data.rest.model.request

/**
 * Extends the session of [sessionToken] with the saved email and code.
 */
internal class ExtendEmailCodeBody(
    val email: String,
    val apiKey: String,
    val code: String,
    val sessionToken: String
)
