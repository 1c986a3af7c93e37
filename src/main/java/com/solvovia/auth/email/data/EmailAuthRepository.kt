/*
 * Contract for email-code sign-in: reading stored credentials, requesting and resending a code,
 * and verifying it, as Rx streams.
 */
package com.solvovia.auth.email.data

import app.auth.EmailAuthUserData
import io.reactivex.Completable
import io.reactivex.Single

interface EmailAuthRepository {
    fun getSavedCredentials(): Single<EmailAuthUserData>
    fun resendVerificationCode(): Completable
    fun verifyCode(code: String): Single<Boolean>
    fun sendVerificationCode(email: String, captchaToken: String?): Completable
}
