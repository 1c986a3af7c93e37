/*
 * Runs a two-step email sign-in in which the user enters an email, a code is sent to it, and a
 * code of five or more characters is verified before the router moves on. Interactor calls answer
 * through callbacks: each request raises requestCounter and its success path lowers it, so back
 * presses are ignored while any request is pending. Every assignment to currentState goes through
 * StateObserver, which switches screens and tracks analytics. errorHandler shows field-specific
 * messages itself, and once an error is logged it clears the counter and restores email input. A
 * captcha demand keeps the email so onCaptchaVerified can resend with the token.
 */
package com.solvovia.auth.email

import app.analytics.UserDelegate
import com.solvovia.auth.email.domain.EmailAuthInteractor
import com.solvovia.auth.email.domain.WrongEmailAddress
import com.solvovia.common.AuthException
import com.solvovia.common.IncorrectVerificationCodeException
import com.solvovia.common.arch.Presenter
import com.solvovia.common.util.ErrorHandler2
import com.solvovia.sdk.common.error.CaptchaRequiredException
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import logging.Logger2
import app.auth.EmailAuthUserData
import navigation.AuthRouter

open class EmailAuthPresenter(
        private val interactor: EmailAuthInteractor,
        private val router: AuthRouter
) : Presenter<EmailAuthView>() {

    /**
     * shouldSkipError returns true only when it has already shown a message on the view, and false
     * leaves the error to the base handler; the lambda reads the current view on each call.
     */
    override val errorHandler: ErrorHandler2 = object : ErrorHandler2({ view }) {
        override fun shouldSkipError(error: Throwable): Boolean {

            return when (error) {
                is WrongEmailAddress -> {
                    view?.showWrongEmail()
                    true
                }
                is AuthException -> {
                    when (error) {
                        is IncorrectVerificationCodeException -> view?.showIncorrectCode()
                        else -> {
                            // An AuthException whose userMessage is blank returns false here, so
                            // it gets the same handling as an unknown error.
                            if (error.userMessage.isNotBlank()) view?.showErrorMessage(error.userMessage)
                            else return false
                        }
                    }
                    true
                }
                else -> false
            }
        }

        // Failed requests never reach a decrement, so the count is zeroed and all loading
        // indicators are hidden to unblock back presses and input.
        override fun onErrorLogged(error: Throwable) = requestCounter.reset().also { updateView() }
    }

    private var newUser: Boolean = false
    private var userDataLoaded = false

    /**
     * The delegate's afterChange runs on every assignment, even when the value is unchanged, so
     * setting CodeInput again after a resend repeats showCodeScreen.
     */
    private var currentState by StateObserver(null, this)

    /**
     * Holds the address the last code went to, or the saved one from onUserDataAvailable;
     * onSendCodeClick skips sendCode when the entered email matches it.
     */
    private var sentEmail: String = ""
    private var pendingEmail: String = ""

    /**
     * Empty until onCaptchaVerified, then passed along with every later sendCode.
     */
    private var captchaToken = ""

    private val requestCounter = RequestCounter()

    fun onViewAttached() {
    }

    fun onViewDetached() {

    }

    override fun detachView() {
        interactor.clear()
    }

    /**
     * Hides loading indicators and shows the email input
     */
    private fun updateView() = view?.apply {
        hideEmailLoading()
        hideCodeLoading()
        showEmailInput()
    }

    fun setNewUser(newUser: Boolean) {
        this.newUser = newUser
    }

    fun onChangeEmailClick() {
        UserDelegate.trackSkipped()
        currentState = EmailAuthState.EmailInput
    }

    fun onCodeInputChanged(code: String) {
        view?.clearCodeError()
        // Verification starts on its own at five characters, and each further change while the
        // length stays at five or more starts another request.
        if (code.length >= 5) {
            performVerification(code)
        }
    }

    fun onSendCodeClick(email: String) {
        UserDelegate.trackStepTwo()
        if (email.isBlank()) {
            view?.showWrongEmail()
            return
        }
        // Balanced by the decrement in onCodeSent or on a captcha demand, or cleared by the reset
        // after a logged error.
        requestCounter.getAndIncrement()
        view?.apply {
            showEmailLoading()
            setSendButtonEnabled(false)
        }
        if (email == sentEmail) {
            // Code was already sent to this address
            onCodeRequested()
        } else {
            // On success the email is remembered before onCodeRequested, so a later send to the
            // same address goes straight to the notification step.
            interactor.sendCode(
                    email = email,
                    captchaToken = captchaToken,
                    onSuccess = {
                        sentEmail = email
                        onCodeRequested()
                    },
                    onError = {
                        view?.setSendButtonEnabled(true)
                        if (it.cause is CaptchaRequiredException) {
                            // A captcha demand ends this request without an error, so the count is
                            // lowered here and the email is kept for the retry.
                            requestCounter.decrement()
                            view?.hideEmailLoading()
                            pendingEmail = email
                            view?.showCaptcha()
                        } else {
                            onError(it)
                        }
                    }
            )
        }
    }

    fun onCaptchaVerified(captchaToken: String) {
        this.captchaToken = captchaToken
        // Reruns the whole send with the stored email; if that email equals sentEmail, no sendCode
        // is made and the token is not sent.
        onSendCodeClick(pendingEmail)
    }

    fun handleException(error: Exception) {
        onError(error)
    }

    fun clearEmailError() {
        view?.clearEmailError()
    }

    fun onBackPressed() {
        if (requestCounter.hasPending()) return // ignore backPressed when doing requests
        // From EmailInput, or before saved data has set a state, back leaves the flow; from
        // CodeInput it steps back to EmailInput through previous().
        when (currentState) {
            EmailAuthState.EmailInput,
            null -> router.navigateBack()
            else -> {
                currentState = currentState?.previous()
            }
        }
    }

    fun onResendCodeClick() {
        UserDelegate.trackStepFive()
        requestCounter.getAndIncrement()
        view?.apply {
            showResendProgress()
            setCode("")
        }
        // A successful resend goes straight to onCodeSent without calling setNotificationsEnabled
        // again.
        interactor.resendCode(
                onSuccess = {
                    onCodeSent()
                },
                onError = ::onError
        )
    }

    fun verifyCode(code: String) = performVerification(code)

    fun doOnStart() {
        // The flag is set only in onUserDataAvailable, so saved credentials are requested on every
        // start until one load succeeds.
        if (!userDataLoaded) {
            requestCounter.getAndIncrement()
            interactor.loadSavedCredentials(
                    onSuccess = ::onUserDataAvailable,
                    onError = ::onError
            )
        }
    }

    private fun onCodeRequested() {
        // Sends the flag from setNewUser; only its success moves the screen to code input and
        // balances the send request.
        interactor.setNotificationsEnabled(newUser, ::onCodeSent, ::onError)
    }

    private fun onCodeSent() {
        currentState = EmailAuthState.CodeInput
        requestCounter.decrement()
        updateView()
        // Each send or resend subscribes to the threshold again through
        // observeCheckEmailThreshold.
        startThresholdTimer()
    }

    private fun onCodeVerified(isNewUser: Boolean) {
        Logger2.log("Email code verified. NewUser = $isNewUser")
        requestCounter.decrement()
        view?.hideCodeLoading()
        router.navigateNext()
    }

    private fun onUserDataAvailable(userData: EmailAuthUserData) {
        userDataLoaded = true
        requestCounter.decrement()

        userData.email.let {
            // Stored even when blank, so a blank saved email still matches a blank entry;
            // onSendCodeClick rejects blank input before that comparison.
            sentEmail = it
        }

        // Both branches with a saved email yield CodeInput, and only a saved code also fills the
        // field; for example, a saved email with a blank code opens an empty code screen.
        val newState = when {
            userData.email.isNotBlank() && userData.verificationCode.isNotBlank() -> {
                view?.setCode(userData.verificationCode)
                EmailAuthState.CodeInput
            }
            userData.email.isNotBlank() && userData.verificationCode.isBlank() -> EmailAuthState.CodeInput
            else -> EmailAuthState.EmailInput
        }
        currentState = newState

        if (currentState == EmailAuthState.CodeInput) {
            startThresholdTimer()
        }
    }

    private fun performVerification(code: String) {
        requestCounter.getAndIncrement()
        view?.showVerificationProgress()

        interactor.verifyCode(
                code,
                onSuccess = { onCodeVerified(it) },
                onError = ::onError
        )
    }

    private fun startThresholdTimer() {
        interactor.observeCheckEmailThreshold(::onThresholdTimerChanged, ::onError)
    }

    private fun onThresholdTimerChanged(seconds: Int) {
        // A countdown at zero or below is reported as finished, so showThresholdTimer(true, 0)
        // follows once the wait ends.
        val finished = seconds <= 0
        view?.showThresholdTimer(finished, seconds)
    }

    // Updates the view whenever the auth step changes
    private class StateObserver(
            initialValue: EmailAuthState?,
            private val presenter: EmailAuthPresenter
    ) : ObservableProperty<EmailAuthState?>(initialValue) {

        override fun afterChange(
                property: KProperty<*>,
                oldValue: EmailAuthState?,
                newValue: EmailAuthState?
        ) {
            // Leaving the code step for email input clears the typed code and shows which address
            // the last code went to.
            if (oldValue == EmailAuthState.CodeInput && newValue == EmailAuthState.EmailInput) {
                presenter.view?.run {
                    setCode("")
                    showEmailSent(presenter.sentEmail)
                }
            }
            when (newValue) {
                EmailAuthState.EmailInput -> {
                    UserDelegate.trackStepFour()
                    presenter.view?.run {
                        showEmailScreen()
                        setSendButtonEnabled(true)
                    }
                }
                EmailAuthState.CodeInput -> {
                    UserDelegate.trackBack()
                    presenter.view?.showCodeScreen(presenter.sentEmail)
                }
                // null comes only from the initial value or from previous() at the first step, and
                // leaves the screen unchanged.
                null -> Unit
            }
        }
    }

}
