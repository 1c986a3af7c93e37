/*
 * Auth error for a rejected verification code, with the code in its message.
 */
package com.solvovia.common

class IncorrectVerificationCodeException(code: String, e: Throwable?) :
        AuthException("Incorrect verification code $code", e)
