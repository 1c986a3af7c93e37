/*
 * Combines the login, merge and attestation contracts with a password and a new-user flag.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface OneStepAuthParams : AuthParams, MergeParams, AttestationParams {
    val isNewUser: Boolean
    val password: String
}
