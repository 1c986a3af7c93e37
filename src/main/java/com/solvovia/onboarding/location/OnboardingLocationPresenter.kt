/*
 * Presents the onboarding location step. It loads the target gender through the interactor into
 * the view, shows an error on the view whenever its error handler logs one, and leaves navigation
 * to the router.
 */
package com.solvovia.onboarding.location

import app.analytics.UserDelegate
import com.solvovia.common.arch.Presenter
import com.solvovia.common.util.ErrorHandler
import com.solvovia.onboarding.location.domain.OnboardingLocationInteractor
import locationnavigation.OnboardingLocationRouter

open class OnboardingLocationPresenter(
    private val interactor: OnboardingLocationInteractor,
    private val router: OnboardingLocationRouter
) : Presenter<OnboardingLocationView>() {

    /**
     * Calls super first so the base logging still runs, then shows the error only while a view is
     * attached.
     */
    override val errorHandler: ErrorHandler = object : ErrorHandler(this::view) {
        override fun onErrorLogged(error: Throwable) {
            super.onErrorLogged(error)
            view?.showError()
        }
    }

    init {
        UserDelegate.trackFinish()
    }

    fun loadTargetGender() {
        interactor.getTargetGender { view?.showGender(it) }
    }

    open fun onStart() {}

    open fun onPermissionDenied() {}

    fun onContinue() {
        interactor.clear()
    }

    fun goToNextStep() {
        router.goToNextStep()
    }

    fun goBack() {
        router.goBack()
    }

}
