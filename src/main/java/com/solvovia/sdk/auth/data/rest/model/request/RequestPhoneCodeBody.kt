package com.solvovia.sdk.auth.data.rest.model.request

/**
 * method is the delivery method's value ("sms" or "callout").
 */
internal class RequestPhoneCodeBody(
    val phone: String,
    val method: String,
    val apiKey: String,
    val anonymousUserId: String?
)
