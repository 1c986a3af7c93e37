/*
 * Carries a login and password; merge defaults to false and mergePreference to null.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class LoginBody(
    val login: String,
    val password: String,
    val apiKey: String,
    val merge: Boolean = false,
    val mergePreference: String? = null
)
