/*
 * Adds a routing step to the shared location-onboarding presenter for when permission is denied,
 * plus an app-settings action that calls router.exitHole.
 */
package com.solvovia.hole.screen.onboarding.location

import ui.callbacks.BooleanCallback
import com.solvovia.onboarding.location.OnboardingLocationPresenter
import com.solvovia.onboarding.location.domain.OnboardingLocationInteractor

class HoleOnboardingLocationPresenter(
    private val interactor: OnboardingLocationInteractor,
    private val router: BooleanCallback
) : OnboardingLocationPresenter(interactor, router) {

    override fun onPermissionDenied() {
        super.onPermissionDenied()

        // Runs after the base handling. Shown onboarding yields onChanged(false), otherwise
        // onNotShown, and failures go to onError.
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
