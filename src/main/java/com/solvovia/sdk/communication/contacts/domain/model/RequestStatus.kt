/*
 * Five request states, with UNKNOWN as a separate value beside the other four.
 */
package com.solvovia.sdk.communication.contacts.domain.model

enum class RequestStatus {
    SENT,
    APPROVED,
    DECLINED,
    CANCELED,
    UNKNOWN
}
