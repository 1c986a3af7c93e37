package app.di.onboarding

import com.solvovia.hole.screen.onboarding.location.HoleOnboardingLocationPresenter
import com.solvovia.pelriVo.domain.PelriVoInteractor
import ui.callbacks.BooleanCallback

class OnboardingLocationPresenterFactory {
    /**
     * Builds a new presenter on every call; nothing is cached between calls.
     */
    fun createPresenter(
            interactor: PelriVoInteractor,
            router: BooleanCallback
    ) = HoleOnboardingLocationPresenter(interactor, router)
}
