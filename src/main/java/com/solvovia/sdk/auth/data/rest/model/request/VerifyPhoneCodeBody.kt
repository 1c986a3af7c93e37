/*
 * Verifies a phone code together with its delivery method and merge options.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class VerifyPhoneCodeBody(
    val phone: String,
    val apiKey: String,
    val code: String,
    val method: String,
    val merge: Boolean,
    val mergePreference: String?
)
