/*
 * Presenter for the intro screen: it steps through IntroState pages, renders two flags to the view
 * and forwards clicks to the router. Google sign-in first stores consent and only then runs the
 * interactor's sign-in request. Email auth stores consent and then refreshes. Back navigation goes
 * to the previous step and closes through the router when there is none. The Google sign-in
 * feature flag is exposed as a shared flow.
 */
package com.solvovia.hole.screen.intro.presentation

import app.analytics.UserDelegate
import app.view.ContactsActions
import com.google.android.gms.common.api.ApiException
import com.solvovia.common.arch.Presenter
import com.solvovia.common.features.data.FeaturesRepository
import com.solvovia.hole.screen.intro.domain.IntroInteractor
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.rx2.asFlow

class IntroPresenter(
    private val interactor: IntroInteractor,
    private val router: ContactsActions,
    private val featuresRepository: FeaturesRepository,
) : Presenter<IntroView>() {
    private var state: IntroState? = null

    private var isExpanded: Boolean = false
    private var isLoading: Boolean = false

    fun onRetryClick() {
        interactor.clear()
    }

    fun onEmailEntered(email: String) {
        router.onSelect(email)
    }

    fun onEmailAuthClick(
        consentText: String,
        requestText: String,
        consentContext: String,
    ) {
        UserDelegate.trackResume()
        interactor.storeConsent(
            consentText,
            requestText,
            consentContext,
            {
                router.onRefresh()
            },
            {
                onError(it)
            },
        )
    }

    /**
     * When collapsed, this sets loading; when expanded, it clears loading and also asks the view
     * for the consent-required notice.
     */
    fun onCheckboxToggled() {
        if (!isExpanded) {
            isExpanded = false
            isLoading = true
            updateView()
        } else {
            isLoading = false
            view?.showConsentRequired()
            updateView()
        }
    }

    fun onGoogleSignInError(error: ApiException) {
        onError(error)
    }

    fun onGoogleSignInSuccess(
        idToken: String,
        email: String,
        consentText: String,
        requestText: String,
        consentContext: String,
    ) {
        UserDelegate.trackResume()
        interactor.storeConsent(
            consentText,
            requestText,
            consentContext,
            {
                // Nested, so sign-in starts only after consent is stored; either failure goes to
                // onError.
                interactor.handleSuccessfulGoogleSignIn(
                    email,
                    idToken,
                    onSuccess = { router.onCancel() },
                    onError = { onError(it) },
                )
            },
            {
                onError(it)
            },
        )
    }

    fun onNextStep() {
        UserDelegate.trackCompleted()
        // Until onStartClick sets a step, state is null and stays null, so applyState does
        // nothing; from SecondStep, next also returns null.
        state = state?.next()
        applyState()
    }

    fun onBackPressed() {
        val newState = state?.previous()
        // From FirstStep, or before any step was started, previous gives null, so the router
        // closes.
        if (newState != null) {
            state = newState
            applyState()
        } else {
            router.onClose()
        }
    }

    private fun applyState() {
        when (state) {
            IntroState.FirstStep -> view?.showFirstStep()
            IntroState.SecondStep -> view?.showSecondStep()
            null -> { /* no-op */ }
        }
    }

    fun onPrivacyClick() {
        router.onDecline()
    }

    override fun onAttachedChanged(isAttached: Boolean) {
        updateView()
    }

    fun onToggle() {
        isExpanded = !isExpanded
        isLoading = false
        updateView()
    }

    fun onStartClick() {
        UserDelegate.trackSkipStep()
        state = IntroState.FirstStep
        applyState()
    }

    fun onTermsClick() {
        UserDelegate.trackStart()
        router.onAccept()
    }

    /**
     * With replay = 1, a late collector gets the latest flag value; WhileSubscribed stops the
     * upstream when no collectors remain. Each call builds a new shared flow.
     */
    fun observeFeatureFlag(): SharedFlow<Boolean> =
        featuresRepository.observeFeatures().asFlow().map { f -> f.isSignInViaGoogleEnabled }.shareIn(lifecycleScope, SharingStarted.WhileSubscribed(), replay = 1)

    private fun updateView() {
        // isLoading is passed as the view's isError argument.
        view?.renderState(isExpanded, isLoading)
    }
}
