/*
 * Maps typing-indicator strings to enum constants, defaulting to TEXT for unmatched strings.
 */
package com.solvovia.common.domain.messages.model

enum class TypingType(val type: String) {
    TEXT("text"),
    AUDIO("audio"),
    PHOTO("photo");

    companion object {
        fun fromType(type: String) = values().find { it.type == type } ?: TEXT
    }
}
