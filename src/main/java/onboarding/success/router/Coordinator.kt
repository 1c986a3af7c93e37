package onboarding.success.router

/**
 * Ends the onboarding flow from its success step.
 */
interface Coordinator {
    fun completeWithSuccess()
}
