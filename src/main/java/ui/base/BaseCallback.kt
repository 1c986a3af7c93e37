package ui.base

/**
 * The ways out of an onboarding step besides its answer.
 */
interface BaseCallback {
    fun openSettings()

    fun exitHole()
}
