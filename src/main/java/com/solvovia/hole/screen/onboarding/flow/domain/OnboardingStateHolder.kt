/*
 * Immutable snapshot of the three conditions that choose the next onboarding step.
 */
package com.solvovia.hole.screen.onboarding.flow.domain

data class OnboardingStateHolder(
    val isLocationPermissionsGranted: Boolean,
    val isGpsEnabled: Boolean,
    val isIntroShowed: Boolean
)
