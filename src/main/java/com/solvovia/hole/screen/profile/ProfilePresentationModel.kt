/*
 * Immutable snapshot the fragment renders, holding the publish flag, gender combo, photo state and
 * button state.
 */
package com.solvovia.hole.screen.profile

import com.solvovia.common.user.GenderCombo

data class ProfilePresentationModel(
        val isPublished: Boolean,
        val genderCombo: GenderCombo,
        val photoState: PhotoState,
        val buttonState: ProfileButtonState
) {
    companion object {

        /**
         * Starting value: an unpublished profile with no photo, unknown genders and an enabled
         * button.
         */
        val DEFAULT = ProfilePresentationModel(isPublished = false, genderCombo = GenderCombo.Unknown_Unknown,
                photoState = PhotoState.EmptyPhoto, buttonState = ProfileButtonState.EnabledButtonState)

    }
}
