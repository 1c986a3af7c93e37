/*
 * Maps a raw avatar to the domain AnimatedAvatar, keeping the URL and converting the gender string
 * through fromSoulGender.
 */
package com.solvovia.sdk.app.data.rest.model

import com.solvovia.sdk.app.domain.AnimatedAvatar
import com.solvovia.sdk.users.domain.model.fromSoulGender

internal fun AnimatedAvatarRaw.toAnimatedAvatar(): AnimatedAvatar {
    return AnimatedAvatar(avatarUrl = avatarUrl, gender = gender.fromSoulGender())
}
