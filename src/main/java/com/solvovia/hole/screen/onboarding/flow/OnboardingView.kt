package com.solvovia.hole.screen.onboarding.flow

import com.solvovia.common.arch.Presenter
import com.solvovia.common.location.LocationCallback

/**
 * Declares no members of its own; everything comes from the two parents.
 */
interface OnboardingView :
    Presenter.View,
    LocationCallback
