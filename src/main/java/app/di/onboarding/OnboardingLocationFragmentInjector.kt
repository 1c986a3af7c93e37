/*
 * Declares a single inject entry point for the onboarding location fragment.
 */
package app.di.onboarding

import com.solvovia.hole.screen.onboarding.location.OnboardingLocationFragment

interface OnboardingLocationFragmentInjector {
    fun inject(fragment: OnboardingLocationFragment)
}
