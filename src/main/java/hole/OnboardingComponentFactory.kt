/*
 * Creates an OnboardingComponent bound to a given OnboardingFragment.
 */
package hole

import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment

interface OnboardingComponentFactory {

    fun create(fragment: OnboardingFragment): OnboardingComponent
}
