/*
 * Maps avatar identifier strings to enum constants; lookups by string fall back to DevilLeft when
 * nothing matches.
 */
package com.solvovia.common.domain.messages.model

enum class SoulNotificationAvatar(val avatar: String) {
    DevilLeft("devil_on_the_left"),
    DevilRight("devil_on_the_right"),
    Princess("princess"),
    Mask("mask"),
    Star("star"),
    Cheetah("cheetah"),
    Lion("lion"),
    Smiley("smiley"),
    Peacock("peacock");

    companion object {
        /**
         * Linear scan over all constants, so unknown or empty input yields DevilLeft.
         */
        fun fromAvatar(avatar: String) = values().find { it.avatar == avatar } ?: DevilLeft
    }
}
