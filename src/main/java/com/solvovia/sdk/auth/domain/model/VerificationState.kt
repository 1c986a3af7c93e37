/*
 * Stages of an authentication flow: code requested, verified, or not authenticated.
 */
package com.solvovia.sdk.auth.domain.model

enum class VerificationState {
    REQUESTED,
    VERIFIED,
    NOT_AUTHENTICATED
}
