/*
 * Kinds of request, which decide the queue wait, token check, retry and recovery that apply.
 */
package com.solvovia.sdk.common.data.rest.handler

enum class HandleStrategy {
    REGULAR_UNSECURED,
    REGULAR_SECURED,
    REFRESH,
    UPLOAD,
    LOGOUT
}
