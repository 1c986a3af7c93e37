/*
 * Declares the injection entry point for the onboarding success fragment.
 */
package app.onboarding.di

import com.solvovia.hole.screen.onboarding.success.OnboardingSuccessFragment

interface OnboardingSuccessInjector {
    fun inject(fragment: OnboardingSuccessFragment)
}
