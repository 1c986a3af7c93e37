/*
 * Auth error when a code cannot be sent to a login; the cause is optional.
 */
package com.solvovia.common

class SendVerificationCodeException(login: String, e: Throwable? = null) :
        AuthException("Can't send verification code to $login", e)
