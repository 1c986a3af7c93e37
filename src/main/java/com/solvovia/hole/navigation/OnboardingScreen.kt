/*
 * Cicerone screens for onboarding: the outer screen builds OnboardingFragment, and the nested
 * screens build OnboardingLocationFragment and OnboardingSuccessFragment, all through their
 * newInstance factories with no arguments.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment
import com.solvovia.hole.screen.onboarding.location.OnboardingLocationFragment
import com.solvovia.hole.screen.onboarding.success.OnboardingSuccessFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OnboardingScreen(private val initialStep: Int? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment =
        OnboardingFragment.newInstance()

    /**
     * Nested screens take no constructor values, so every getFragment call goes straight to the
     * factory.
     */
    class OnboardingLocationScreen : SupportAppScreen() {
        override fun getFragment(): Fragment =
            OnboardingLocationFragment.newInstance()
    }

    class OnboardingSuccessScreen : SupportAppScreen() {
        override fun getFragment(): Fragment =
            OnboardingSuccessFragment.newInstance()
    }
}
