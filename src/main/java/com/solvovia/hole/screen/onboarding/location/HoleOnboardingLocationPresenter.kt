package com.solvovia.hole.screen.onboarding.location

import ui.callbacks.BooleanCallback
import com.solvovia.pelriVo.PelriVoPresenter
import com.solvovia.pelriVo.domain.PelriVoInteractor

class HoleOnboardingLocationPresenter(
    private val interactor: PelriVoInteractor,
    private val router: BooleanCallback
) : PelriVoPresenter(interactor, router) {

    override fun onPermissionDenied() {
        super.onPermissionDenied()

        // After the base handling, the router hears false if onboarding was already shown,
        // otherwise onNotShown; lookup failures go to onError.
        interactor.checkOnboardingShown({ isShown ->
            if (isShown) {
                router.onChanged(false)
            } else {
                router.onNotShown()
            }
        }, this::onError)
    }

    fun onAppSettingsClick() = router.exitHole()
}
