/*
 * Holds an email address together with its verification code as one immutable value.
 */
package app.auth

data class EmailAuthUserData(val email: String, val verificationCode: String)
