/*
 * Extends the session of sessionToken with a phone number and its code.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class ExtendPhoneCodeBody(
    val phone: String,
    val apiKey: String,
    val code: String,
    val sessionToken: String
)
