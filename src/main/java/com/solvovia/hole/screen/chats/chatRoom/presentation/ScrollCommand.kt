package com.solvovia.hole.screen.chats.chatRoom.presentation

/**
 * ToBottom needs no index; ToPosition carries the target position.
 */
sealed class ScrollCommand {

    object ToBottom : ScrollCommand()

    data class ToPosition(val position: Int) : ScrollCommand()
}
