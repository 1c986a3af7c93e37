/*
 * Lists the two call statuses that call message data can hold: disconnected and failed.
 */
package com.solvovia.sdk.communication.calls.domain.model

enum class CallStatus {
    DISCONNECTED,
    FAILED
}
