/*
 * Fixed set of chat labels, with None as a constant of its own.
 */
package com.solvovia.common.domain.chats.model

enum class ChatLabel {
    Team,
    InstantChat,
    RandomChat,
    Gift,
    None
}
