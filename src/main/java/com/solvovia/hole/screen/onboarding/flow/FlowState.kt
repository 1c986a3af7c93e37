package com.solvovia.hole.screen.onboarding.flow

/**
 * Order matters: isBefore compares ordinals, so keep the steps listed in flow order.
 */
internal enum class FlowState {
    Unknown,
    LocationScreen,
    GpsDialog,
    IntroScreen
}

/** Checks whether this state comes strictly before [other] */
internal infix fun FlowState.isBefore(other: FlowState) = isStrictlyBefore(other)

private fun FlowState.isStrictlyBefore(other: FlowState) = ordinal < other.ordinal
