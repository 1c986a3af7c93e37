/*
 * Hosts a two-step intro screen that leads to Google or email sign-in. Every user gesture goes to
 * an injected IntroPresenter, which calls back into the IntroView methods to switch steps and
 * redraw the consent checkbox. The injection component comes from the parent fragment, so this
 * fragment must be nested in one implementing IntroSubcomponentFactory, and it is injected in
 * onCreate before any presenter use. The presenter is attached after the views are wired in
 * onViewCreated and detached in onDestroyView. Google sign-in runs through startActivityForResult
 * with request code 1005, and the returned token and email go back to the presenter.
 */
package com.solvovia.hole.screen.intro

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.isVisible
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.common.util.slideInFromBottom
import com.solvovia.common.util.slideOutToBottom
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.StyledTextFormatter
import intro.IntroFragmentComponent
import intro.IntroSubcomponentFactory
import com.solvovia.hole.screen.intro.presentation.IntroPresenter
import com.solvovia.hole.screen.intro.presentation.IntroView
import javax.inject.Inject
import timber.log.Timber

class IntroFragment : BaseFragment(), IntroView, BackPressHandler {

    companion object {
        fun newInstance() = IntroFragment()
    }

    /**
     * Resolved lazily on first access in onCreate; it fails with a cast error if there is no
     * parent fragment or the parent does not implement the factory.
     */
    private val component: IntroFragmentComponent by lazy {
        (parentFragment as IntroSubcomponentFactory).createComponent()
    }

    /**
     * These consent texts are resolved lazily and handed unchanged to both the email and Google
     * sign-in paths, so both submit the same wording.
     */
    private val consentText: String by lazy { getString(R.string.intro_page_2_notice_policy) }
    private val requestText: String by lazy { getString(R.string.intro_page_2_email_request) }
    private val consentContext: String by lazy {
        getString(R.string.intro_page_2_notice_context, "1.6.595")
    }
    @Inject
    lateinit var presenter: IntroPresenter
    @Inject
    lateinit var signInClient: GoogleSignInClient

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        presenter.attachView(this)
        // Runs each time the view is created, after attachView, so the presenter can already call
        // back into this view.
        presenter.onStartClick()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every onStop, so the presenter receives onRetryClick whenever the fragment
        // stops.
        presenter.onRetryClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.tvEmailUs).movementMethod =
            LinkMovementMethod.getInstance()
        // The single handler in onClick forwards the same address to the presenter; the
        // LinkMovementMethod set just above is what lets clickable spans in a TextView receive
        // taps.
        requireView().findViewById<TextView>(R.id.tvEmailUs).text = StyledTextFormatter.formatWithClicks(
            context = requireContext(),
            source = getString(
                R.string.intro_second_email_us,
                "<style bold>contact@mail.example</style>"
            ),
            onClick = arrayOf({
                presenter.onEmailEntered("contact@mail.example")
            }),
            textSize = R.dimen.text_size_medium
        )

        requireView().findViewById<LinearLayout>(R.id.introFirstAction).setOnClickListener {
            presenter.onNextStep()
        }
        requireView().findViewById<TextView>(R.id.btnEmailSignIn).setOnClickListener {
            presenter.onEmailAuthClick(consentText, requestText, consentContext)
        }
        // Tapping the Google card reports onCheckboxToggled, while the checkbox image reports
        // onToggle; the presenter decides what each one means.
        requireView().findViewById<CardView>(R.id.btnGoogleSignIn).setOnClickListener {
            presenter.onCheckboxToggled()
        }
        requireView().findViewById<ImageView>(R.id.cbAgreeWithTerms).setOnClickListener {
            presenter.onToggle()
        }
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed, so ConsentStateCollector only touches the view
        // while it exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            presenter.observeFeatureFlag().collect(ConsentStateCollector(this@IntroFragment))
        }
    }

    override fun showConsentRequired() {
        // Launches the Google sign-in intent; its result arrives in onActivityResult under request
        // code 1005.
        startActivityForResult(signInClient.signInIntent, 1005)
    }

    private fun submitGoogleAccount(account: GoogleSignInAccount) {
        // A missing token or email becomes an empty string, so the presenter receives non-null
        // values.
        val id = account.idToken.orEmpty()
        val email = account.email.orEmpty()
        presenter.onGoogleSignInSuccess(id, email, consentText, requestText, consentContext)
    }

    private fun handleSignInError(error: Throwable) {
        if (error is ApiException && error.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
            presenter.onGoogleSignInError(error)
            return
        }
        // Cancelled sign-in and non-API errors are only logged
        Timber.w(error)
    }

    private fun handleSignInTask(completedTask: Task<GoogleSignInAccount>) {
        // getResult rethrows an API failure as ApiException, and runCatching turns it into a
        // failed Result, so at most one of the error path and the submit path runs.
        val result = runCatching { completedTask.getResult(ApiException::class.java) }
        result.onFailure {
            handleSignInError(it)
        }
        val account = result.getOrNull()
        if (account != null) {
            submitGoogleAccount(account)
        }
    }

    override fun showFirstStep() {
        // When neither step is visible yet, the first step appears without animation; otherwise it
        // slides in. In both cases the second step is slid out.
        if (!requireView().findViewById<ConstraintLayout>(R.id.introFirst).isVisible()
            && !requireView().findViewById<ConstraintLayout>(R.id.introSecond).isVisible()
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.introFirst).setVisibleOrGone(true)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.introFirst).slideInFromBottom()
        }
        requireView().findViewById<ConstraintLayout>(R.id.introSecond).slideOutToBottom()
    }

    override fun showSecondStep() {
        requireView().findViewById<ConstraintLayout>(R.id.introSecond).slideInFromBottom()
        requireView().findViewById<ConstraintLayout>(R.id.introFirst).slideOutToBottom()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes other than 1005 are ignored after the super call.
        when (requestCode) {
            1005 -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInTask(task)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true consumes the back press and leaves any navigation to the presenter.
        return true
    }

    override fun renderState(consentAgreed: Boolean, consentNeedToAgree: Boolean) {
        renderAgreeButton(consentAgreed, consentNeedToAgree)
    }

    private fun renderAgreeButton(consentAgreed: Boolean, consentNeedToAgree: Boolean) {
        // consentNeedToAgree picks the primary palette over the dimmed one. The first and third
        // values are resolved colours, while the second stays a colour resource id because the
        // formatter takes an id.
        val (textColor, highlightColor, checkboxTint) = if (consentNeedToAgree) {
            Triple(
                ContextCompat.getColor(requireContext(), R.color.primary),
                R.color.primary,
                ContextCompat.getColorStateList(requireContext(), R.color.primary)
            )
        } else {
            Triple(
                ContextCompat.getColor(requireContext(), R.color.on_surface_low),
                R.color.text_dim,
                ContextCompat.getColorStateList(requireContext(), R.color.text_dim)
            )
        }

        val checkbox = requireView().findViewById<ImageView>(R.id.cbAgreeWithTerms)
        checkbox.setImageResource(if (consentAgreed) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked)
        checkbox.imageTintList = checkboxTint

        val tvAgreeWithTerms = requireView().findViewById<AppCompatTextView>(R.id.labelAgreeWithTerms)
        tvAgreeWithTerms.movementMethod = LinkMovementMethod.getInstance()
        // Rebuilt on every render; the terms handler is passed before the privacy handler,
        // matching the order of clickable parts expected in the formatted string.
        tvAgreeWithTerms.text = StyledTextFormatter.formatWithClicks(
            context = tvAgreeWithTerms.context,
            source = getString(R.string.intro_second_terms),
            onClick = arrayOf(TermsClickHandler(presenter), PrivacyClickHandler(presenter)),
            textSize = R.dimen.text_size_medium,
            color = highlightColor
        )
        tvAgreeWithTerms.setTextColor(textColor)
    }
}
