package com.solvovia.hole.screen.chats.chatRoom.presentation

/**
 * title is non-null, so every implementer must supply a string.
 */
interface Titled {
    val title: String
}
