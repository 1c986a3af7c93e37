package com.solvovia.onboarding.location

import com.solvovia.common.arch.Presenter
import com.solvovia.sdk.users.domain.model.Gender

interface OnboardingLocationView : Presenter.View {
    fun showError()
    /**
     * Receives the second element of the pair from genderPair.
     */
    fun showGender(gender: Gender)
}
