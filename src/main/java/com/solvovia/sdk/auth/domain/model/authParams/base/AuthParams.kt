/*
 * Base auth-params contract; every implementing params type exposes a login.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface AuthParams {
    val login: String
}
