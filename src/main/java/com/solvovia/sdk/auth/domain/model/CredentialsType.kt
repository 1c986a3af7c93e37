/*
 * Kinds of credentials an authenticator handles; PhoneAuthenticator reports PHONE.
 */
package com.solvovia.sdk.auth.domain.model

enum class CredentialsType {
    PASSWORD,
    PHONE,
    EMAIL,
    GOOGLE,
    HUAWEI,
    FACEBOOK
}
