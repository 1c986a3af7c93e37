/*
 * Maps notification type strings to enum constants; an unmatched string yields null rather than a
 * default.
 */
package com.solvovia.common.domain.messages.model

enum class SoulNotificationType(val type: String) {
    Screenshot("screenshot"),
    TalkingHead("talking_head");

    companion object {
        fun fromType(type: String): SoulNotificationType? = values().find { it.type == type }
    }
}
