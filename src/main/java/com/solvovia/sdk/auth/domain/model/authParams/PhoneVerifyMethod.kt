/*
 * Lists the verify methods; MISSED_CALL maps to "callout", the same value as the request CALLOUT.
 */
package com.solvovia.sdk.auth.domain.model.authParams

enum class PhoneVerifyMethod(val value: String) {
    SMS("sms"),
    MISSED_CALL("callout"),
    VOICE("voice")
}
