/*
 * Lists the phone request channels; value holds each one's lowercase string form.
 */
package com.solvovia.sdk.auth.domain.model.authParams

enum class PhoneRequestMethod(val value: String) {
    SMS("sms"),
    CALLOUT("callout")
}
