/*
 * Lists the screen calls the presenter makes: switching between email and code screens, loading
 * indicators, field errors, the captcha, and the resend countdown, with isFinished true at zero
 * seconds or fewer.
 */
package com.solvovia.auth.email

import com.solvovia.common.arch.Presenter

interface EmailAuthView : Presenter.View2 {
    fun setCode(code: String)
    fun showEmailScreen()
    fun showEmailInput()

    fun hideEmailLoading()
    fun showEmailLoading()
    fun setSendButtonEnabled(enabled: Boolean)

    fun showEmailSent(email: String)
    fun clearEmailError()
    fun showResendProgress()
    fun showThresholdTimer(isFinished: Boolean, seconds: Int)

    fun hideCodeLoading()
    fun showWrongEmail()
    fun showVerificationProgress()
    fun showCodeScreen(sentEmail: String)
    fun clearCodeError()
    fun showCaptcha()
    fun showIncorrectCode()
}
