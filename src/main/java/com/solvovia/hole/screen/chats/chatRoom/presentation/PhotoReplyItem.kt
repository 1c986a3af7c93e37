package com.solvovia.hole.screen.chats.chatRoom.presentation

/**
 * Holds a reply's photo URL, which may be absent, and a self-destruct flag.
 */
data class PhotoReplyItem(
    val photo: String?,
    val selfDestructive: Boolean,
)
