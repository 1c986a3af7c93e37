/*
 * Selects between two message-clearing modes, ALL and BANNED.
 */
package com.solvovia.common.domain.messages

enum class ClearMessagesMode {
    ALL, BANNED
}
