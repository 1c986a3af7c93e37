package locationnavigation

/**
 * Where the onboarding location step leads.
 */
interface OnboardingLocationRouter {
    fun goToNextStep()

    fun goBack()
}
