/*
 * Carries a call's status, caller, callee and duration as one value.
 */
package com.solvovia.sdk.communication.calls.domain.model

data class CallMessageData(
    val status: CallStatus,
    val caller: String,
    val callee: String,
    val duration: Int
)
