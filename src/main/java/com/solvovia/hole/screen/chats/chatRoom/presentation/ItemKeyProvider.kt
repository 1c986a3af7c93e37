package com.solvovia.hole.screen.chats.chatRoom.presentation

/**
 * Gives the paging key of the message item at the centre of the list, so a rebuilt list starts
 * there; null when no item is shown.
 */
interface ItemKeyProvider {
    val title: String?
}
