/*
 * Holds a session token together with the Date it expires.
 */
package com.solvovia.sdk.auth.data.rest.model.response

import java.util.Date

class Authorization(
    val sessionToken: String,
    val expiresTime: Date
)
