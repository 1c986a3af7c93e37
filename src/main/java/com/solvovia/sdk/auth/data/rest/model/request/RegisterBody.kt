/*
 * Carries registration credentials, an optional anonymous id and merge options, none of which have
 * defaults.
 */
package com.solvovia.sdk.auth.data.rest.model.request

internal class RegisterBody(
    val login: String,
    val password: String,
    val apiKey: String,
    val anonymousId: String?,
    val merge: Boolean,
    val mergePreference: String?
)
