/*
 * Runs the email sign-in screen as a passive view: the user types an email, then a verification
 * code, and every tap or edit is forwarded to the presenter. The presenter calls back through the
 * EmailAuthView methods to switch between the email and code states, show progress, errors,
 * captcha and the resend countdown. The fragment must be hosted by a parent fragment that
 * implements EmailAuthComponentProvider, which builds the injection component. Injection happens
 * in onCreate, so the presenter exists before onViewCreated wires the listeners and attaches the
 * view.
 */
package com.solvovia.hole.screen.emailAuth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.safetynet.SafetyNet
import com.solvovia.auth.email.EmailAuthView
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.EditorActionListener
import com.solvovia.common.util.InputTextWatcher
import com.solvovia.common.util.isVisible
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.common.util.showKeyboard
import com.solvovia.common.util.slideInFromRight
import com.solvovia.common.util.slideOutToLeft
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.StyledTextFormatter
import emailauthdi.EmailAuthComponent
import emailauthdi.EmailAuthComponentProvider
import kotlinx.android.synthetic.main.fragment_email_auth.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EmailAuthFragment : BaseFragment(), EmailAuthView, BackPressHandler {

    companion object {
        fun newInstance() = EmailAuthFragment()
    }

    /**
     * Built on first access in onCreate; the cast throws if the parent fragment is missing or does
     * not implement EmailAuthComponentProvider.
     */
    private val component: EmailAuthComponent by lazy {
        (parentFragment as EmailAuthComponentProvider)
            .buildEmailAuthComponent(this)
    }

    @Inject
    lateinit var presenter: EmailAuthPresenterImpl

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_email_auth, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because the lateinit presenter is read there and would
        // throw if it were still unset.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.doOnStart()
        // Resyncs the Next button with any text already in the field, for example text kept while
        // the screen was stopped.
        emailInputNext.isEnabled = emailInputField.text.isNotBlank()
    }

    override fun onStop() {
        super.onStop()
        presenter.onViewDetached()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewAttached()
        presenter.detachView()
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        presenter.onChangeEmailClick()
        // Returning true tells the host the back press was consumed here.
        return true
    }

    override fun showEmailScreen() {
        val animatableViews = arrayOf(emailInputState, codeInputState)
        // If neither state is visible yet, this is the first display, so the email state is shown
        // directly instead of sliding in.
        val isScreenSwitchedFirstly = animatableViews.all { !it.isVisible() }
        if (isScreenSwitchedFirstly) emailInputState.setVisibleOrGone(true)
        else emailInputState.slideInFromRight()
        codeInputState.slideOutToLeft()

        emailInputField.requestFocus()
        // Next stays disabled until the text watcher sees non-blank input.
        emailInputNext.isEnabled = false
        showKeyboard()
    }

    override fun showEmailLoading() {
        emailInputProgress.setVisibleOrGone(true)
        emailInputNext.setVisibleOrGone(false)
        emailInputField.isEnabled = false
    }

    override fun showWrongEmail() {
        val redColor = ContextCompat.getColor(emailInputField.context, R.color.red)
        // Red text with a disabled Next marks a rejected email; clearEmailError restores white
        // text and re-enables Next.
        emailInputField.setTextColor(redColor)
        emailInputNext.isEnabled = false
    }

    override fun showEmailInput() {
        emailInputProgress.setVisibleOrGone(false)
        emailInputNext.setVisibleOrGone(true)
        emailInputField.isEnabled = true
    }

    override fun showEmailSent(email: String) {
        emailInputField.setText(email)
    }

    override fun showCodeScreen(email: String) {
        val context = codeInputBg.context

        // The code state slides in over the email state, the reverse of showEmailScreen.
        emailInputState.slideOutToLeft()
        codeInputState.slideInFromRight()
        codeInputField.requestFocus()
        showKeyboard()

        val emailString = getString(R.string.email_code_subtitle_template, email)
        val grayColor = ContextCompat.getColor(context, R.color.grayLight)
        val whiteColor = ContextCompat.getColor(context, R.color.white)
        // Colors are passed here as resolved color ints, unlike showThresholdTimer, which passes
        // resource ids.
        codeInputSubtitle.text = StyledTextFormatter.formatWithHighlight(emailString, grayColor, whiteColor)
    }

    override fun setCode(verificationCode: String) {
        codeInputField.setText(verificationCode)
    }

    override fun showCaptcha() {
        val client = SafetyNet.getClient(requireContext())
        // A successful check hands the token to the presenter, with a null token replaced by an
        // empty string; any failure goes to the presenter's exception handling.
        client.verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener { response ->
                val token = response.tokenResult ?: ""
                presenter.onCaptchaVerified(token)
            }
            .addOnFailureListener { e ->
                presenter.handleException(e)
            }
    }

    override fun clearEmailError() {
        val whiteColor = ContextCompat.getColor(emailInputField.context, R.color.white)
        emailInputField.setTextColor(whiteColor)
        emailInputNext.isEnabled = true
    }

    override fun showResendProgress() {
        codeInputResend.isClickable = false
        codeInputProgress.setVisibleOrGone(true)
    }

    override fun hideEmailLoading() {
        codeInputResend.isClickable = true
        codeInputProgress.setVisibleOrGone(false)
    }

    override fun showIncorrectCode() {
        val redColor = ContextCompat.getColor(codeInputField.context, R.color.red)
        codeInputField.setTextColor(redColor)
        codeInputError.setVisibleOrGone(true)
    }

    override fun showThresholdTimer(isEnabled: Boolean, delaySeconds: Int) {
        val context = codeInputResend.context
        val unit = TimeUnit.SECONDS
        val seconds = delaySeconds.toLong()
        val minutes = unit.toMinutes(seconds)
        // Splits the delay into minutes and leftover seconds, e.g. 125 seconds gives 2 minutes and
        // 5 seconds, formatted as "02:05".
        val remainSeconds = seconds - 60 * minutes

        val timer = String.format("%02d:%02d", minutes, remainSeconds)

        // A delay of zero or less puts a single space into the template instead of a time.
        val timerText =
            if (delaySeconds > 0)
                getString(R.string.email_code_resend_template, timer)
            else
                getString(R.string.email_code_resend_template, " ")

        // Color resource id, resolved by the formatter
        val color = if (isEnabled) R.color.white else R.color.grayLegal
        codeInputResend.isClickable = isEnabled
        codeInputResend.text = StyledTextFormatter.formatWithColors(context, timerText, false, color, color)
    }

    override fun hideCodeLoading() {
        codeInputField.isEnabled = true
        // Re-enables the field that showVerificationProgress disabled.
        codeInputProgress.setVisibleOrGone(false)
    }

    override fun clearCodeError() {
        val whiteColor = ContextCompat.getColor(codeInputField.context, R.color.white)
        codeInputField.setTextColor(whiteColor)
        codeInputError.setVisibleOrGone(false)
    }

    override fun showVerificationProgress() {
        codeInputProgress.setVisibleOrGone(true)
        // The field is locked while a code is being checked, so it cannot be edited mid-request.
        codeInputField.isEnabled = false
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
    }

    private fun setupListeners() {
        emailInputNext.setOnClickListener {
            presenter.onSendCodeClick(emailInputField.text.toString())
        }
        emailInputSupport.setOnClickListener {
            presenter.onEmailFaqClick()
        }
        // The keyboard action submits the email the same way the Next button does.
        emailInputField.setOnEditorActionListener(
            EditorActionListener { presenter.onSendCodeClick(emailInputField.text.toString()) }
        )
        emailInputField.addTextChangedListener(
            InputTextWatcher { text ->
                emailInputNext.isEnabled = text.isNotBlank()
                // The Next text color tracks the enabled state: white when there is input, gray
                // when blank.
                val color = if (text.isNotBlank()) R.color.white else R.color.grayLegal
                emailInputNext.setTextColor(
                    ContextCompat.getColor(
                        emailInputNext.context,
                        color
                    )
                )
                // Every edit clears any email error through the presenter, so a red field turns
                // back to normal as soon as the user types.
                presenter.clearEmailError()
            }
        )
        newsAndStories.setOnCheckedChangeListener { _, isChecked ->
            presenter.setNewUser(isChecked)
        }
        codeInputResend.setOnClickListener {
            presenter.onResendCodeClick()
        }
        codeInputChangeEmail.setOnClickListener {
            // Changing the email reuses the back-press path rather than separate handling.
            onBackPressed()
        }
        codeInputSupport.setOnClickListener {
            presenter.onCodeFaqClick()
        }
        // Submitting from the keyboard verifies whatever is currently in the code field.
        codeInputField.setOnEditorActionListener(
            EditorActionListener { presenter.verifyCode(codeInputField.text.toString()) }
        )
        // Every edit of the code is forwarded as a plain string, leaving validation to the
        // presenter.
        codeInputField.addTextChangedListener(
            InputTextWatcher { text ->
                presenter.onCodeInputChanged(text.toString())
            }
        )
    }
}
