/*
 * Pairs an avatar image URL with the Gender it belongs to.
 */
package com.solvovia.sdk.app.domain

import com.solvovia.sdk.users.domain.model.Gender

data class AnimatedAvatar(val avatarUrl: String, val gender: Gender)
