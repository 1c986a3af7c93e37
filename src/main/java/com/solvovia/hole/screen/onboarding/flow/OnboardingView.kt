/*
 * Contract the presenter uses to ask its screen for GPS settings.
 */
package com.solvovia.hole.screen.onboarding.flow

import com.solvovia.common.arch.Presenter

interface OnboardingView :
    Presenter.View {
    fun showGpsDisabledError()
}
