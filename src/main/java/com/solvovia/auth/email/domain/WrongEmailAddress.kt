/*
 * Error for an email address rejected before sending a code.
 */
package com.solvovia.auth.email.domain

class WrongEmailAddress(cause: Throwable? = null) : IllegalArgumentException(cause)
