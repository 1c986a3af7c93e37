/*
 * Creates the onboarding location presenter from an interactor and a boolean callback that serves
 * as its router; each call returns a new presenter.
 */
package app.di.onboarding

import com.solvovia.hole.screen.onboarding.location.HoleOnboardingLocationPresenter
import com.solvovia.onboarding.location.domain.OnboardingLocationInteractor
import ui.callbacks.BooleanCallback

class OnboardingLocationPresenterFactory {
    fun createPresenter(
            interactor: OnboardingLocationInteractor,
            router: BooleanCallback
    ) = HoleOnboardingLocationPresenter(interactor, router)
}
