/*
 * Carries a Google sign-in code with merge options and the captcha and safety-check results.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class GoogleSignInBody(
    val code: String,
    val apiKey: String,
    val merge: Boolean,
    val mergePreference: String?,
    val recaptchaToken: String?,
    val huaweiSafetyDetect: String
)
