/*
 * Declares the auth values a Storage keeps; only anonymousUserId is non-null, so every
 * implementation must always return one.
 */
package com.solvovia.sdk.auth.data

import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.common.domain.Storage

interface AuthDataStorage : Storage {
    var code: String?
    var login: String?
    var type: CredentialsType?
    var userId: String?
    var anonymousUserId: String
    var token: Token?
}
