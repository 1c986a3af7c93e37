/*
 * Combines the credential type used with the verification stage; credentialsType defaults to null.
 */
package com.solvovia.sdk.auth.domain.model

data class AuthState(
    val credentialsType: CredentialsType? = null,
    val verificationState: VerificationState
)
