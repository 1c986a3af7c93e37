/*
 * Contract for auth params carrying a device id and an optional attestation string.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface AttestationParams {
    val deviceId: String
    val attestation: String?
}
