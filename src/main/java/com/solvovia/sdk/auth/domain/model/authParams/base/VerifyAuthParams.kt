/*
 * Combines the login and merge contracts with a code string to verify.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface VerifyAuthParams : AuthParams, MergeParams {
    val code: String
}
