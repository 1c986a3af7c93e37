/*
 * Action button states: enabled, disabled, or loading, which keeps the button enabled under a
 * spinner.
 */
package com.solvovia.hole.screen.profile

sealed class ProfileButtonState {
    object EnabledButtonState : ProfileButtonState()
    object DisabledButtonState : ProfileButtonState()
    object LoadingButtonState : ProfileButtonState()
}
