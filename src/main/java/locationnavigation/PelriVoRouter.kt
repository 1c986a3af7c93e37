package locationnavigation

/**
 * Where the onboarding location step leads.
 */
interface PelriVoRouter {
    fun goToNextStep()

    fun goBack()
}
