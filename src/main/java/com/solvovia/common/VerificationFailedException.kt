/*
 * Auth error for a failed verification of a login, keeping any cause.
 */
package com.solvovia.common

class VerificationFailedException(login: String, e: Throwable?) :
		AuthException("Verification of $login failed", e)
