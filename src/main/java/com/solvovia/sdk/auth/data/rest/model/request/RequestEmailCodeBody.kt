package com.solvovia.sdk.auth.data.rest.model.request

/**
 * Keys are the property names. anonymousUserId, captchaToken and attestationResult are left out
 * when null.
 */
internal class RequestEmailCodeBody(
    val email: String,
    val apiKey: String,
    val anonymousUserId: String?,
    val captchaToken: String?,
    val attestationResult: String?
)
